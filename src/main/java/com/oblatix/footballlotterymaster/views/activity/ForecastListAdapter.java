/*
 * Binds the activity's forecastList to rows for the expert's own forecasts, reading the list
 * directly. Each row shows time, shelf state, title, sales, commission and price. Its free and
 * off-shelf buttons get listeners that carry the forecast and its position back to the activity.
 * Binding the last row asks the activity for the next page.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.xiongmaocaiqiu.R;

/**
 * 预测列表数据适配
 */
class ForecastListAdapter extends BaseAdapter {
    final ForecastListActivity activity;

    ForecastListAdapter(ForecastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return getForecast(position);
    }

    @Override
    public int getCount() {
        return activity.forecastList.size();
    }

    public ExpertForecast getForecast(int position) {
        return activity.forecastList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ForecastListActivity.ForecastHolder holder;

        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.list_item_forecast, parent, false);
            holder = new ForecastListActivity.ForecastHolder(convertView);
        } else {
            // Recycled views bring their holder in their tag, so inflation happens only when no
            // view is given.
            holder = (ForecastListActivity.ForecastHolder) convertView.getTag();
        }

        final ExpertForecast forecast = getForecast(position);

        holder.addTimeView.setText("发布时间:" + DateUtils.formatDateMinute(forecast.addTime));

        switch (forecast.comState) {
            case 0://0:已上架
                holder.stateView.setText("已上架");
                break;
            case 1://1:已下架
                holder.stateView.setText("已下架");
                break;
        }

        // State 0, on the shelf, shows the off-shelf button; state 1 hides it because the forecast
        // is already off. Any other state keeps the recycled row's previous text and button.
        switch (forecast.comState) {
            case 0://0:已上架
                holder.stateView.setText("已上架");
                holder.banButton.setText("下架");
                holder.banButton.setVisibility(View.VISIBLE);
                break;
            case 1://1:已下架
                holder.stateView.setText("已下架");
                holder.banButton.setVisibility(View.GONE);
                break;
        }

        // A forecast that is free or priced 0 has nothing to make free, so its button is hidden;
        // after ForecastFreeSubscriber sets comPrice to 0, the refresh hides it.
        if (forecast.isFree == 1 || forecast.comPrice == 0)
            holder.freeButton.setVisibility(View.GONE);
        else
            holder.freeButton.setVisibility(View.VISIBLE);

        holder.titleView.setText(forecast.comTitle);
        holder.countView.setText(forecast.saleCount + "");
        holder.commissionView.setText("¥" + forecast.commission);
        holder.priceView.setText("¥" + forecast.comPrice);

        // New listeners are made on every bind, so a recycled row's buttons act on the forecast
        // now shown there.
        holder.freeButton.setOnClickListener(new ForecastFreeClickListener(this, forecast, position));
        holder.banButton.setOnClickListener(new ForecastOffShelfClickListener(this, forecast, position));

        if (position == activity.forecastList.size() - 1) {
            activity.onLoadMore();
        }
        return convertView;
    }
}
