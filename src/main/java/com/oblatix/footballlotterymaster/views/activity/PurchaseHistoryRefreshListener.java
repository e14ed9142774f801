/*
 * Retries loading the purchase history. It shows the loading layout, hides the blank or error
 * layout, then starts a refresh through the activity's onRefresh.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;

class PurchaseHistoryRefreshListener implements View.OnClickListener {
    final PurchaseHistoryActivity activity;

    PurchaseHistoryRefreshListener(PurchaseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ViewVisibilityUtil.show(activity.loadingLayout);
        ErrorViewHelper.hide(activity.blankLayout);
        activity.onRefresh();
    }
}
