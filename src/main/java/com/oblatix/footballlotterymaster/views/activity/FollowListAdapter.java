/*
 * Adapts the activity's expertList, which it reads directly, to follow-list rows; it holds no data
 * of its own, so callers change expertList and then notify. Recycled rows reuse the holder kept in
 * their tag, the avatar is loaded with Glide, and binding the last row asks the activity for the
 * next page.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.xiongmaocaiqiu.R;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 关注列表数据适配
 */
class FollowListAdapter extends BaseAdapter {
    final FollowListActivity activity;

    FollowListAdapter(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object getItem(int position) {
        return getExpert(position);
    }

    @Override
    public int getCount() {
        return activity.expertList.size();
    }

    public Expert getExpert(int position) {
        return activity.expertList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowListActivity.ExpertHolder holder;

        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.list_item_follow, parent, false);
            holder = new FollowListActivity.ExpertHolder(convertView);
        } else {
            // A recycled view is reused with the holder read from its tag, so inflation happens
            // only for new views.
            holder = (FollowListActivity.ExpertHolder) convertView.getTag();
        }

        Expert expert = getExpert(position);

        // The avatar is cropped to a circle using Glide's bitmap pool, with a placeholder while
        // loading and no fade-in animation on the reused image view.
        Glide.with(activity)
                .load(expert.headThumb)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(Glide.get(activity).getBitmapPool())})
                .placeholder(R.drawable.my_account_img)
                .dontAnimate()
                .into(holder.avatarView);
        holder.nicknameView.setText(expert.nickname);
        holder.forecastCountView.setText("预测: " + expert.comCount);
        holder.fansCountView.setText("粉丝: " + expert.fans);
        holder.dateView.setText(DateUtils.formatDate(expert.addTime));

        //加载更多
        if (position == activity.expertList.size() - 1) {
            activity.onLoadMore();
        }

        return convertView;
    }
}
