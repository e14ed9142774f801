/*
 * Adapter that shows activity.forecasts as rows of the section list. It reads the list on every
 * call, so changes appear after notifyDataSetChanged. Each bound row gets a circular avatar,
 * title, nickname, price, view count, time and optional highlight text, plus a click listener for
 * that position. Binding the last row asks the activity for the next page.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.xiongmaocaiqiu.R;

class SectionListForecastAdapter extends BaseAdapter {
    final SectionListActivity activity;

    SectionListForecastAdapter(SectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return getForecast(position);
    }

    @Override
    public int getCount() {
        return activity.forecasts.size();
    }

    public ExpertForecast getForecast(int position) {
        return activity.forecasts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across inserts or clears.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        SectionListActivity.ViewHolder holder;
        // Recycled rows reuse the ViewHolder kept in their tag, so each newly inflated row must
        // carry its holder as the view's tag for the cast below to work.
        if (view == null) {
            view = activity.inflater
                    .inflate(R.layout.index_expert_forecast_item, viewGroup, false);
            holder = new SectionListActivity.ViewHolder(view);
        } else {
            holder = (SectionListActivity.ViewHolder) view.getTag();
        }

        ExpertForecast forecast = getForecast(position);

        Glide.with(activity).load(forecast.headThumb)
                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(Glide
                        .get(activity.getApplicationContext()).getBitmapPool())})
                .placeholder(R.drawable.my_account_img)
                .dontAnimate().into(holder.avatarView);

        holder.titleView.setText(forecast.comTitle);
        holder.nicknameView.setText(forecast.nickname);
        // The output of formatMoney gets a trailing space before it is displayed.
        holder.priceView.setText(CommonUtil.formatMoney(forecast.comPrice) + " ");
        // "人查看" is appended to the read count; for example, 12 gives "12人查看".
        holder.countView.setText(forecast.readCount + "人查看");
        holder.timeView.setText(DateUtils.formatDateMinute(forecast.addTime));
        // Only a non-blank evenRed gets the unread background and its text; null, empty or
        // whitespace-only values get the lucency color instead.
        if (forecast.evenRed != null && forecast.evenRed.trim().length() > 0) {
            holder.evenRedView.setBackgroundResource(R.color.unread);
            holder.evenRedView.setText(forecast.evenRed);
        } else {
            holder.evenRedView.setBackgroundResource(R.color.lucency);
        }

        // A new listener is built on every bind so that it captures this row's current forecast,
        // holder and position.
        holder.itemLayout.setOnClickListener(new SectionListItemClickListener(this, forecast, holder, position));

        // Reaching the last item triggers loading of the next page
        if (position == activity.forecasts.size() - 1) {
            // A typeId of -1 turns off load-more even at the last row; otherwise onLoadMore runs
            // every time the last row is bound, including when that row is redrawn.
            if (activity.typeId != -1) {
                activity.onLoadMore();
            }

        }

        return view;
    }

}
