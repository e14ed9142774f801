/*
 * Forwards a click on the step-three next button to submitForecast on the activity it holds.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class ReleaseStepThreeNextListener implements View.OnClickListener {
    final ReleaseForecastStepThreeActivity activity;

    ReleaseStepThreeNextListener(ReleaseForecastStepThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitForecast();
    }
}
