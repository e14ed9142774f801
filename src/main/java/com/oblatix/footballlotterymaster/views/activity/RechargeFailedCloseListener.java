/*
 * Closes RechargeFailedActivity on click by calling finish on the activity given at construction.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class RechargeFailedCloseListener implements View.OnClickListener {
    final RechargeFailedActivity activity;

    RechargeFailedCloseListener(RechargeFailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
