/*
 * Closes ReleaseForecastStepThreeActivity on click by calling finish on the activity given at
 * construction.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class ReleaseStepThreeCloseListener implements View.OnClickListener {
    final ReleaseForecastStepThreeActivity activity;

    ReleaseStepThreeCloseListener(ReleaseForecastStepThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
