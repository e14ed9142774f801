/*
 * Opens the related-recommendation section list for one match forecast when its preview area is
 * tapped.
 */
package com.oblatix.footballlotterymaster.views.adapter;

import android.content.Intent;
import android.view.View;

import com.oblatix.footballlotterymaster.model.GameForecast;
import com.oblatix.footballlotterymaster.views.activity.SectionListActivity;

class PreviewClickListener implements View.OnClickListener {
    final ForecastAdapter forecastAdapter;
    final GameForecast.MatchForecast forecast;


    PreviewClickListener(ForecastAdapter adapter, GameForecast.MatchForecast item) {
        forecastAdapter = adapter;
        forecast = item;
    }

    @Override
    public void onClick(View view) {
        // Starts the activity from the adapter's context, passing the forecast's previewId and a
        // fixed title text as the typeName extra.
        forecastAdapter.context.startActivity(
                new Intent(forecastAdapter.context, SectionListActivity.class)
                        .putExtra("preview_id", forecast.previewId)
                        .putExtra("typeName", "相关推荐"));
    }
}
