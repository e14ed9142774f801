/*
 * Gives every swipe menu in the follow list the one item whose index FollowSwipeItemListener
 * treats as unfollow. The item has a red background, is 90 dp wide and has a white title at 8 sp.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.oblatix.footballlotterymaster.common.util.CommonUtil;

// Builds the swipe menu holding the single unfollow action
class FollowSwipeMenuCreator implements SwipeMenuCreator {

    final FollowListFragment followFragment;

    FollowSwipeMenuCreator(FollowListFragment followFragment) {
        this.followFragment = followFragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Each call adds one fresh item, so in menus built here index 0 is always this unfollow
        // item.
        SwipeMenuItem item = new SwipeMenuItem(followFragment.getContext());
        // Colors are ARGB with alpha 0xFF, so both the background and the title are fully opaque.
        item.setBackground(new ColorDrawable(0xFFFC4349));
        item.setWidth(CommonUtil.dpToPx(90));
        item.setTitle("取消关注");
        item.setTitleSize(CommonUtil.spToPx(8));
        item.setTitleColor(0xFFFFFFFF);
        menu.addMenuItem(item);
    }
}
