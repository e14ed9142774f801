/*
 * Retry handler for the expert list. It shows the loading view and hides the blank view before
 * calling onRefresh, so progress is visible while the reload runs.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;

import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;

class ExpertRefreshClickListener implements View.OnClickListener {
    final ExpertFragment fragment;

    ExpertRefreshClickListener(ExpertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ViewVisibilityUtil.show(fragment.loadingView);
        ErrorViewHelper.hide(fragment.blankView);
        fragment.onRefresh();
    }
}
