/*
 * Builds the swipe menu for each follow-list row: one red item titled "取消关注", 90 dp wide, with
 * white 8 sp title text, the sizes converted to pixels by CommonUtil.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.oblatix.footballlotterymaster.common.util.CommonUtil;

/**
 * 侧向取消关注菜单项
 */
class UnfollowMenuCreator implements SwipeMenuCreator {
    final FollowListActivity activity;

    UnfollowMenuCreator(FollowListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem item = new SwipeMenuItem(
                activity.getApplicationContext());
        item.setBackground(new ColorDrawable(0xFFFC4349));
        item.setWidth(CommonUtil.dpToPx(90));
        item.setTitle("取消关注");
        item.setTitleSize(CommonUtil.spToPx(8));
        item.setTitleColor(0xFFFFFFFF);
        // This is the only item, so it has index 0, which UnfollowMenuListener maps to unfollowing
        // the row.
        menu.addMenuItem(item);
    }
}
