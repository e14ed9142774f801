/*
 * List adapter that draws the index fragment's forecasts as rows. It reads the fragment's shared
 * forecasts list, inflater and forecastSubscriber instead of keeping its own copies. getView
 * reuses recycled rows through their view holder, fills in the avatar, title, nickname, price,
 * read count and time, attaches a fresh click listener, and asks the fragment for the next page
 * when the last row is bound.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.xiongmaocaiqiu.R;

class ForecastListAdapter extends BaseAdapter {
    final IndexFragment fragment;

    ForecastListAdapter(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count always tracks the fragment's live list, so the fragment must call
        // notifyDataSetChanged after changing it.
        return fragment.forecasts.size();
    }

    @Override
    public ExpertForecast getItem(int position) {
        return fragment.forecasts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index is used as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexFragment.ForecastViewHolder viewHolder;
        if (convertView == null) {
            convertView = fragment.inflater.inflate(R.layout.index_expert_forecast_item, parent, false);
            viewHolder = new IndexFragment.ForecastViewHolder(convertView);
        } else {
            // A recycled row must carry a ForecastViewHolder as its tag, or this cast fails.
            viewHolder = (IndexFragment.ForecastViewHolder) convertView.getTag();
        }

        ExpertForecast forecast = getItem(position);
        // Loads headThumb as a circle-cropped avatar using Glide's shared bitmap pool, showing the
        // account placeholder while it loads, with no fade-in.
        com.bumptech.glide.Glide.with(fragment).load(forecast.headThumb)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(com.bumptech.glide.Glide.get(fragment.getContext()).getBitmapPool())})
                .placeholder(R.drawable.my_account_img).dontAnimate().into(viewHolder.avatarView);
        viewHolder.titleView.setText(forecast.comTitle);
        viewHolder.nicknameView.setText(forecast.nickname);
        viewHolder.priceView.setText(CommonUtil.formatMoney(forecast.comPrice));
        // The read count is shown with a suffix, so a readCount of 12 displays as "12人查看".
        viewHolder.countView.setText(forecast.readCount + "人查看");
        viewHolder.timeView.setText(DateUtils.formatDateMinute(forecast.addTime));

        // A new listener is set on every bind, so position and forecast always match the row being
        // shown.
        viewHolder.itemLayout.setOnClickListener(new ReadCountClickListener(this, forecast, viewHolder, position));

        // 上拉加载的处理; not while a page request is still pending, which would ask for the same
        // page again.
        if (position == fragment.forecasts.size() - 1 && fragment.forecastSubscriber.isUnsubscribed()) {
            fragment.onLoadMore();
        }

        return convertView;
    }
}
