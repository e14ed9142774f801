/*
 * Retries loading the withdrawal records on click. The loading view is shown and the blank view
 * hidden before onRefresh is called, so the retry message does not stay on screen during the
 * reload.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;

class RecordListRefreshListener implements View.OnClickListener {
    final RecordListActivity activity;

    RecordListRefreshListener(RecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewVisibilityUtil.show(activity.loadingView);
        ErrorViewHelper.hide(activity.blankView);
        activity.onRefresh();
    }
}
