/*
 * Passes each change of the checkable button straight to the step-three activity's setFreeMode:
 * true when checked and false when unchecked.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.widget.CompoundButton;

class ReleaseStepThreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ReleaseForecastStepThreeActivity activity;

    ReleaseStepThreeCheckListener(ReleaseForecastStepThreeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setFreeMode(isChecked);
    }
}
