/*
 * Forwards a click on the step-two next button to the activity's submit method.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class ReleaseStepTwoNextListener implements View.OnClickListener {
    final ReleaseForecastStepTwoActivity activity;

    ReleaseStepTwoNextListener(ReleaseForecastStepTwoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
