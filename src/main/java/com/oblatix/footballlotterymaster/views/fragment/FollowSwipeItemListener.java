/*
 * Handles taps on the swipe menu of a followed expert's row by asking FollowListFragment to cancel
 * the follow for that list position.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.oblatix.footballlotterymaster.model.Expert;

class FollowSwipeItemListener implements SwipeMenuListView.OnMenuItemClickListener {

    final FollowListFragment followFragment;

    FollowSwipeItemListener(FollowListFragment followFragment) {
        this.followFragment = followFragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Only index 0, the single unfollow item, is handled, and any other index does nothing.
        switch (index) {
            case 0:
                Expert expert = followFragment.followList.get(position);
                //取消关注
                followFragment.cancelFollow(expert, position);
                break;
        }
        // Returning false lets the swipe menu close after the click.
        return false;
    }
}
