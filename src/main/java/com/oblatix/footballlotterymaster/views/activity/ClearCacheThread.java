/*
 * Clears the image library's disk cache off the main thread, then signals SettingsActivity's
 * handler so the memory cache is cleared there.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.bumptech.glide.Glide;

class ClearCacheThread extends Thread {
    final SettingsActivity activity;

    ClearCacheThread(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Glide forbids clearDiskCache on the main thread, which is why this work runs in its own
        // thread.
        Glide.get(activity.getApplicationContext())
                .clearDiskCache();
        // 272 equals the 0x110 code that ClearCacheHandler checks for.
        activity.handler.sendEmptyMessage(272);
    }

}
