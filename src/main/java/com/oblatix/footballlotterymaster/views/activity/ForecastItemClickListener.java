package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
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
        // ExpertForecast is Parcelable, so the element is passed as a parcelable extra under
        // "expertForecast".
        activity.startActivity(new Intent(activity, MyForecastDetailActivity.class).putExtra("expertForecast", activity.forecastList.get(position)));
    }
}
