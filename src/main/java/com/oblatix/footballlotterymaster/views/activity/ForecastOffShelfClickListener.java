/*
 * Off-shelf button handler for one list row: it keeps the forecast and row position given at bind
 * time and passes both to the activity through the adapter when tapped.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.model.ExpertForecast;

/**
 * 主动下架点击
 */
class ForecastOffShelfClickListener implements View.OnClickListener {
    final ForecastListAdapter adapter;
    final ExpertForecast forecast;
    final int position;

    ForecastOffShelfClickListener(ForecastListAdapter adapter, ExpertForecast forecast, int position) {
        this.adapter = adapter;
        this.forecast = forecast;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.takeForecastOffShelf(forecast, position);
    }
}
