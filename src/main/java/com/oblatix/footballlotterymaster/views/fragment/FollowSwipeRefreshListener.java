package com.oblatix.footballlotterymaster.views.fragment;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * Pull-to-refresh is disabled when a fires and enabled again when b fires.
 */
class FollowSwipeRefreshListener implements SwipeMenuListView.c_2{

    final FollowListFragment followFragment;

    FollowSwipeRefreshListener(FollowListFragment followFragment) {
        this.followFragment = followFragment;
    }

    @Override
    public void a(int i) {
        followFragment.disableRefresh();
    }

    @Override
    public void b(int i) {
        followFragment.enableRefresh();
    }
}
