/*
 * Holds its ForecastListActivity and ends it on click; a caller waiting for a result receives
 * RESULT_CANCELED, the default.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

/**
 * 关闭视图点击
 */
class ForecastListCloseListener implements View.OnClickListener {
    final ForecastListActivity activity;

    ForecastListCloseListener(ForecastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closing just finishes ForecastListActivity; no result is set.
        activity.finish();
    }
}
