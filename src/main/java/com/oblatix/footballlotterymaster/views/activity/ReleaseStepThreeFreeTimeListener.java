/*
 * Click listener that asks ReleaseForecastStepThreeActivity to show its time dialog; the activity
 * handles the choice itself.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class ReleaseStepThreeFreeTimeListener implements View.OnClickListener {
    final ReleaseForecastStepThreeActivity activity;

    ReleaseStepThreeFreeTimeListener(ReleaseForecastStepThreeActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the dialog for choosing the free time.
     */
    @Override
    public void onClick(View v) {
        activity.showTimeDialog();
    }
}
