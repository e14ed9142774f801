// Plain stand-in, written for this project from its callers, for UMShareAPI of the Umeng share
// SDK (com.umeng.socialize), which no registry here serves: shares an action straight to its
// platform, with the result going to the given listener (see ShareAction.share()).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * The activity is ignored; the SDK opens the platform's share screen from it.
     */
    public void doShare(Activity activity, ShareAction action, UMShareListener listener) {
        action.setCallback(listener).share();
    }
}
