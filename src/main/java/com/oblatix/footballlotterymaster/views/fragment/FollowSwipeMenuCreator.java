package com.oblatix.footballlotterymaster.views.fragment;

import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.c_2;
import com.baoyz.swipemenulistview.e;
import com.baoyz.swipemenulistview.f;
import com.oblatix.footballlotterymaster.common.util.CommonUtil;

// Builds the swipe menu holding the single unfollow action
class FollowSwipeMenuCreator implements e {

    final FollowListFragment followFragment;

    FollowSwipeMenuCreator(FollowListFragment followFragment) {
        this.followFragment = followFragment;
    }

    @Override
    public void a(c_2 menu) {
        // The menu holds a single item, so this item is index 0 in FollowSwipeItemListener.
        f item = new f(followFragment.getContext());
        item.b(new ColorDrawable(0xFFFC4349));
        // Width is given in dp and converted to pixels, so it scales with screen density.
        item.g(CommonUtil.dpToPx(90));
        item.a("取消关注");
        item.b(CommonUtil.spToPx(8));
        item.c(0xFFFFFFFF);
        menu.a(item);
    }
}
