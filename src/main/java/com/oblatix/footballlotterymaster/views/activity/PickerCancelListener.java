/*
 * Dismisses the step-three activity's time dialog on click and changes nothing else.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class PickerCancelListener implements View.OnClickListener {
    final ReleaseForecastStepThreeActivity activity;

    PickerCancelListener(ReleaseForecastStepThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.timeDialog.dismiss();
    }
}
