// Plain stand-in, written for this project from its callers, for JPushInterface of the JPush
// client SDK (cn.jpush.android.api), which no registry here serves. There is no push service
// here: push is never stopped; start-up, permission requests and resuming do nothing; setting an
// alias answers its callback with success (code 0) on the main thread, as sign-in waits for that.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void requestPermission(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return false;
    }

    public static void resumePush(Context context) {
    }

    /**
     * Nothing is sent, so unlike the JPush SDK the callback never gets an error code.
     */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }
}
