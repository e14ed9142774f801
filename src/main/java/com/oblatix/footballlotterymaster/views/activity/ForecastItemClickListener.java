package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

/**
 * 自己预测项点击
 */
class ForecastItemClickListener implements AdapterView.OnItemClickListener {
    final ForecastListActivity activity;

    ForecastItemClickListener(ForecastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The element is cast to Parcelable for the extra, so ExpertForecast must implement it; it
        // is passed under "expertForecast".
        activity.startActivity(new Intent(activity, MyForecastDetailActivity.class).putExtra("expertForecast", (Parcelable) activity.forecastList.get(position)));
    }
}
