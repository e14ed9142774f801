/*
 * Closes PurchaseHistoryActivity when the view it is attached to is clicked.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class PurchaseHistoryCloseListener implements View.OnClickListener {
    final PurchaseHistoryActivity activity;

    PurchaseHistoryCloseListener(PurchaseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
