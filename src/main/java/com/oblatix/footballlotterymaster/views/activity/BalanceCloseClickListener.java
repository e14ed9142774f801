/*
 * Finishes the BalanceListActivity it was created with when the bound view is clicked, with no
 * result set.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class BalanceCloseClickListener implements View.OnClickListener {

    final BalanceListActivity activity;

    BalanceCloseClickListener(BalanceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
