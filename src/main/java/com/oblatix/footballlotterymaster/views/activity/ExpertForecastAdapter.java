/*
 * List adapter over the detail activity's forecasts list. The list is owned by the activity and
 * read live, so whoever changes it must call notifyDataSetChanged. Rows are recycled through a
 * holder kept as the view tag. Each bind attaches a click listener for that row's forecast, and
 * drawing the last row asks the activity for more.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.xiongmaocaiqiu.R;

class ExpertForecastAdapter extends BaseAdapter
{
  final ExpertDetailActivity activity;

  ExpertForecastAdapter(ExpertDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    return activity.forecasts.size();
  }

  public ExpertForecast getForecast(int position)
  {
    return activity.forecasts.get(position);
  }

  @Override
  public Object getItem(int position)
  {
    return getForecast(position);
  }

  @Override
  public long getItemId(int position)
  {
    // The position doubles as the id, so ids are not stable when the list is refreshed.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ExpertDetailActivity.ExpertForecastHolder holder;
    if (convertView == null)
    {
      convertView = activity.inflater.inflate(R.layout.list_expert_forecast_item, parent, false);
      holder = new ExpertDetailActivity.ExpertForecastHolder(convertView);
    }
    else
    {
      holder = (ExpertDetailActivity.ExpertForecastHolder)convertView.getTag();
    }

    ExpertForecast forecast = getForecast(position);
    holder.titleView.setText(forecast.comTitle);
    holder.priceView.setText(CommonUtil.formatMoney(forecast.comPrice));
    holder.countView.setText(forecast.readCount + "人查看");
    holder.timeView.setText(DateUtils.formatDateMinute(forecast.addTime));
    // A new listener is made on every bind, so a recycled view carries this row's forecast and
    // position, not those of its earlier use.
    holder.itemLayout.setOnClickListener(new ExpertForecastClickListener(this, forecast, position));
    // showing the last item requests the next page
    if (position == activity.forecasts.size() - 1)
      activity.onLoadMore();
    return convertView;
  }
}
