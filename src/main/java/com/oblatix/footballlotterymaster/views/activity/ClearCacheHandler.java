/*
 * Receives the completion message of the background disk-cache clear, then clears the image
 * library's memory cache and tells the user with a long toast.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bumptech.glide.Glide;

class ClearCacheHandler extends Handler {
    final SettingsActivity activity;

    ClearCacheHandler(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 0x110 is 272 in decimal, the code ClearCacheThread sends; any other message code is
        // ignored.
        if (msg.what == 0x110) {
            // Glide requires clearMemory to run on the main thread, so this handler has to be
            // bound to the main looper.
            Glide.get(activity.getApplicationContext())
                    .clearMemory();
            Toast.makeText(activity.getApplicationContext(), "清除完成",
                    Toast.LENGTH_LONG).show();
        }
    }
}
