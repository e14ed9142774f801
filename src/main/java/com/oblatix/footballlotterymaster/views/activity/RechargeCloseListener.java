/*
 * Closes RechargeActivity when the view it is attached to is clicked.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class RechargeCloseListener implements View.OnClickListener {
    final RechargeActivity activity;

    RechargeCloseListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
