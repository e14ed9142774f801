/*
 * Retry action for the game forecast list. It shows the loading view, hides the blank error view,
 * then asks GameForecastFragment to refresh.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;

import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;

class ForecastRetryClickListener implements View.OnClickListener {

    final GameForecastFragment gameForecastFragment;

    ForecastRetryClickListener(GameForecastFragment gameForecastFragment) {
        this.gameForecastFragment = gameForecastFragment;
    }

    @Override
    public void onClick(View v) {
        ViewVisibilityUtil.show(gameForecastFragment.loadingView);
        ErrorViewHelper.hide(gameForecastFragment.blankView);
        // The loading view is shown here rather than by the refresh itself, so a retry shows
        // progress in place of the hidden error view.
        gameForecastFragment.onRefresh();
    }
}
