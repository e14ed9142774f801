/*
 * Feeds FansListActivity's fans list to a list view, reading count and rows straight from the
 * activity's list. getView reuses rows through a view holder, loads each avatar cropped to a
 * circle with Glide and formats the add time. Binding the last row can trigger the next page.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.model.Fan;
import com.oblatix.xiongmaocaiqiu.R;

class FansAdapter extends BaseAdapter {
    final FansListActivity activity;

    FansAdapter(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return getFan(position);
    }

    @Override
    public int getCount() {
        // The count reads the live list, so notifyDataSetChanged must follow any change to
        // activity.fans.
        return activity.fans.size();
    }

    public Fan getFan(int position) {
        return activity.fans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they move when the list is cleared or refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FansListActivity.FansViewHolder holder;
        if (convertView == null) {
            // A row is inflated only when there is none to recycle; the reuse branch reads the
            // holder back with getTag, so FansViewHolder must be stored as the tag of the row it
            // wraps.
            convertView = activity.inflater.inflate(R.layout.list_item_fan, parent, false);
            holder = new FansListActivity.FansViewHolder(convertView);
        } else {
            holder = (FansListActivity.FansViewHolder) convertView.getTag();
        }
        Fan item = getFan(position);

        // The placeholder shows until the avatar loads, and dontAnimate skips the fade when a
        // recycled row is rebound.
        com.bumptech.glide.Glide.with(activity)
                .load(item.headThumb)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(com.bumptech.glide.Glide.get(activity).getBitmapPool())})
                .placeholder(R.drawable.my_account_img)
                .dontAnimate().into(holder.avatarView);

        holder.nicknameView.setText(item.nickname);
        holder.dateView.setText(DateUtils.formatDate(item.addTime));

        // Binding the last row requests the next page, unless the last request is still pending.
        if (position == activity.fans.size() - 1 && activity.fansRequest.isUnsubscribed()) {
            activity.onLoadMore();
        }

        return convertView;
    }

}
