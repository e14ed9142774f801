/*
 * Holds one forecast and its list position, captured when a row is bound. On click it asks the
 * adapter's activity to load that forecast's detail.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.model.ExpertForecast;

class ExpertForecastClickListener
  implements View.OnClickListener
{
  final ExpertForecastAdapter adapter;
  final ExpertForecast forecast;
  final int position;

  ExpertForecastClickListener(ExpertForecastAdapter adapter, ExpertForecast forecast, int position)
  {
    this.adapter = adapter;
    this.forecast = forecast;
    this.position = position;
  }

  @Override
  public void onClick(View v)
  {
    adapter.activity.loadForecastDetail(forecast, position);
  }
}
