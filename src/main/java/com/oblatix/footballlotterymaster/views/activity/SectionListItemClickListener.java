/*
 * Click listener for one section list row; it bumps the shown view count and asks the activity to
 * load the forecast's detail.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.model.ExpertForecast;

class SectionListItemClickListener implements View.OnClickListener {
    final SectionListForecastAdapter adapter;
    final ExpertForecast forecast;
    final SectionListActivity.ViewHolder holder;
    final int position;

    SectionListItemClickListener(SectionListForecastAdapter adapter, ExpertForecast forecast, SectionListActivity.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.forecast = forecast;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int count = forecast.readCount;
        // count is a local copy, so only the label changes: a readCount of 7 shows "8人查看" while
        // forecast.readCount stays 7.
        holder.countView.setText((++count) + "人查看");

        // Loading the detail is left to the activity, which receives the forecast and its list
        // position.
        adapter.activity.loadForecastDetail(forecast, position);
    }
}
