/*
 * Click listener that closes the second step of releasing a forecast by finishing the activity
 * passed in.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class ReleaseForecastStepTwoFinishListener implements View.OnClickListener {
    final ReleaseForecastStepTwoActivity activity;

    ReleaseForecastStepTwoFinishListener(ReleaseForecastStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
