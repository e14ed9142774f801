/*
 * Maps swipe-menu taps to actions: index 0, the only item, unfollows the expert at that row.
 * Returning false lets the swipe menu close after the tap.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * 处理侧向点击取消关注事件
 */
class UnfollowMenuListener implements SwipeMenuListView.OnMenuItemClickListener {
    final FollowListActivity activity;

    UnfollowMenuListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                activity.unfollowExpert(activity.expertList.get(position), position);
                break;
        }
        return false;
    }
}
