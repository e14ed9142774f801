// Plain stand-in, written for this project from its callers, for UMImage of the Umeng share SDK
// (com.umeng.socialize.media), which no registry here serves: the picture attached to a share.
// Nothing is sent anywhere from here, so the picture is not kept.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, Bitmap bitmap) {
    }
}
