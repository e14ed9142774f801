/*
 * Retry action for the follow list. It shows the loading view, hides the blank error view, then
 * asks FollowListFragment to refresh.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;

import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;

class FollowRefreshClickListener implements View.OnClickListener {

    final FollowListFragment followFragment;

    FollowRefreshClickListener(FollowListFragment followFragment) {
        this.followFragment = followFragment;
    }

    @Override
    public void onClick(View v) {
        ViewVisibilityUtil.show(followFragment.loadingView);
        ErrorViewHelper.hide(followFragment.blankView);
        followFragment.onRefresh();
    }
}
