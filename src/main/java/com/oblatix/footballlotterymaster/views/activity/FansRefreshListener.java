/*
 * Retry click handler for the fans list: it shows the loading view, hides the blank view and asks
 * the activity to refresh.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;

class FansRefreshListener implements View.OnClickListener {
    final FansListActivity activity;

    FansRefreshListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewVisibilityUtil.show(activity.loadingView);
        ErrorViewHelper.hide(activity.blankView);
        // The views are switched first, so the loading view is already visible while the request
        // runs.
        activity.onRefresh();
    }
}
