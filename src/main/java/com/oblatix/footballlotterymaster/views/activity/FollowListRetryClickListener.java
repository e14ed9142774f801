/*
 * Retry button on the follow list's error view: it shows the loading view, hides the blank or
 * error view, then asks the activity to refresh.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;

/**
 * 重试点击
 */
class FollowListRetryClickListener implements View.OnClickListener {
    final FollowListActivity activity;

    FollowListRetryClickListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewVisibilityUtil.show(activity.loadingLayout);
        ErrorViewHelper.hide(activity.blankLayout);
        activity.onRefresh();
    }
}
