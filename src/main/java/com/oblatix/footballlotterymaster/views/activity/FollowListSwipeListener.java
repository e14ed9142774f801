/*
 * Forwards swipe start and end to the activity, ignoring position, so a swipe on any row keeps
 * refresh off until that swipe ends.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * 侧滑列表回调，切换刷新的可用状态
 */
class FollowListSwipeListener implements SwipeMenuListView.OnSwipeListener {

    final FollowListActivity activity;

    FollowListSwipeListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwipeStart(int position) {
        activity.disableRefresh();
    }

    @Override
    public void onSwipeEnd(int position) {
        activity.enableRefresh();
    }
}
