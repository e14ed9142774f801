/*
 * Forwards a click on the step-one next button to the activity's submit method.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class ReleaseStepOneNextListener implements View.OnClickListener {
    final ReleaseForecastStepOneActivity activity;

    ReleaseStepOneNextListener(ReleaseForecastStepOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
