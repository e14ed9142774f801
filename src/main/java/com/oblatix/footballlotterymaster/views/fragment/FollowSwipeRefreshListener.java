package com.oblatix.footballlotterymaster.views.fragment;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Pull-to-refresh is disabled when onSwipeStart fires and enabled again when onSwipeEnd fires.
 */
class FollowSwipeRefreshListener implements SwipeMenuListView.OnSwipeListener{

    final FollowListFragment followFragment;

    FollowSwipeRefreshListener(FollowListFragment followFragment) {
        this.followFragment = followFragment;
    }

    @Override
    public void onSwipeStart(int i) {
        followFragment.disableRefresh();
    }

    @Override
    public void onSwipeEnd(int i) {
        followFragment.enableRefresh();
    }
}
