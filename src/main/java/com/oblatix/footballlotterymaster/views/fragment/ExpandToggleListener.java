/*
 * Click handler that switches the index header between its collapsed and expanded states. It flips
 * the fragment's listOffset between 0 and 1, swaps the more icon, shows or hides the folkmaster
 * layout, and then has the header widget redraw its expert lists using the new offset.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;

import com.oblatix.footballlotterymaster.ui.widget.HomeView;
import com.oblatix.xiongmaocaiqiu.R;

class ExpandToggleListener implements View.OnClickListener {
    final IndexFragment fragment;

    ExpandToggleListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // If listOffset is neither 0 nor 1, neither branch runs, but the header is still refreshed
        // with that offset.
        if (fragment.listOffset == 0) {
            fragment.listOffset = 1;
            // 更新more布局
            HomeView.moreIcon.setImageResource(R.drawable.img_index_close);
            HomeView.folkmasterLayout.setVisibility(View.VISIBLE);
        } else if (fragment.listOffset == 1) {
            fragment.listOffset = 0;
            // 更新more布局
            HomeView.moreIcon.setImageResource(R.drawable.img_index_open);
            HomeView.folkmasterLayout.setVisibility(View.GONE);
        }
        // 更新数据
        fragment.headerWidget.updateExperts(fragment.recommendedExperts, fragment.hotExperts, fragment.listOffset);
    }
}
