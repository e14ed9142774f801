package com.oblatix.footballlotterymaster.views.activity;

import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * 侧滑列表回调，切换刷新的可用状态
 */
class FollowListPagingListener implements SwipeMenuListView.c_2 {

    final FollowListActivity activity;

    FollowListPagingListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position) {
        activity.disableRefresh();
    }

    @Override
    public void b(int position) {
        activity.enableRefresh();
    }
}
