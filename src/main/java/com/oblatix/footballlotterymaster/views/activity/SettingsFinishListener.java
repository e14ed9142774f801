/*
 * Click listener that closes the settings screen by finishing SettingsActivity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class SettingsFinishListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsFinishListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
