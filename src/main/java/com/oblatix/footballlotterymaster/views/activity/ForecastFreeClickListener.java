/*
 * One listener per row, holding the forecast and position given at construction; a click reports
 * those captured values, reaching the activity through the adapter's activity field.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.model.ExpertForecast;

/**
 * 免费按钮点击
 */
class ForecastFreeClickListener implements View.OnClickListener {
    final ForecastListAdapter adapter;
    final ExpertForecast forecast;
    final int position;

    ForecastFreeClickListener(ForecastListAdapter adapter, ExpertForecast forecast, int position) {
        this.adapter = adapter;
        this.forecast = forecast;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Attached to freeButton; forwards this row's forecast and position to makeForecastFree.
        adapter.activity.makeForecastFree(forecast, position);
    }
}
