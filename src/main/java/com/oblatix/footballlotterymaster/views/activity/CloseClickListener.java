package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

/**
 * 关闭视图点击
 */
class CloseClickListener implements View.OnClickListener {
    final ForecastListActivity activity;

    CloseClickListener(ForecastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closing just finishes ForecastListActivity; no result is set.
        activity.finish();
    }
}
