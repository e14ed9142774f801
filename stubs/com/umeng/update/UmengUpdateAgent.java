// Plain stand-in, written for this project from its callers, for UmengUpdateAgent of the Umeng
// update SDK (com.umeng.update), which no registry here serves. There is no update service
// here: an update check finds no update, so nothing happens.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void update(Context context) {
    }

    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
    }
}
