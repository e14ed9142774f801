/*
 * Closes ReleaseForecastStepOneActivity on click by calling finish on the activity it holds.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class ReleaseStepOneCloseListener implements View.OnClickListener {
    final ReleaseForecastStepOneActivity activity;

    ReleaseStepOneCloseListener(ReleaseForecastStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
