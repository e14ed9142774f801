/*
 * Click listener that retries loading the section list: it shows the loading view, hides the blank
 * or error view, then starts a refresh through onRefresh.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;

class SectionListRefreshListener implements View.OnClickListener {
    final SectionListActivity activity;

    SectionListRefreshListener(SectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The views change before onRefresh runs, so the loading view is already shown when the
        // request starts.
        ViewVisibilityUtil.show(activity.loadingView);
        ErrorViewHelper.hide(activity.blankView);
        activity.onRefresh();
    }

}
