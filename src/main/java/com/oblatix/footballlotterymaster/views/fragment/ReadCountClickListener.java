/*
 * Row click handler that the forecast adapter creates on each bind. It shows the read count one
 * higher straight away and asks the index fragment to load the forecast detail for the bound
 * position.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;

import com.oblatix.footballlotterymaster.model.ExpertForecast;

class ReadCountClickListener implements View.OnClickListener {
    final ForecastListAdapter adapter;
    final ExpertForecast forecast;
    final IndexFragment.ForecastViewHolder holder;
    final int position;

    ReadCountClickListener(ForecastListAdapter adapter, ExpertForecast forecast, IndexFragment.ForecastViewHolder holder, int position) {
        this.adapter = adapter;
        this.forecast = forecast;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only the label changes; the model's readCount is left alone. For example, 12 is
        // displayed as "13人查看" until the row is next drawn from readCount.
        int readCount = forecast.readCount + 1;
        holder.countView.setText(readCount + "人查看");
        adapter.fragment.loadForecastDetail(position);
    }
}
