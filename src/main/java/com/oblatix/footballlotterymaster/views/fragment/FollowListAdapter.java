/*
 * Binds the followList shared with FollowListFragment to list rows, reusing recycled rows through
 * a view holder kept in the row's tag. Each row shows a circular avatar, the nickname, the newest
 * comment title or a fallback, a formatted date and an unread badge. Binding the last row drives
 * paging through onLoadMore.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.xiongmaocaiqiu.R;

class FollowListAdapter extends BaseAdapter{

    final FollowListFragment followFragment;

    FollowListAdapter(FollowListFragment followFragment) {
        this.followFragment = followFragment;
    }

    @Override
    public Object getItem(int position) {
        return getExpert(position);
    }

    @Override
    public int getCount() {
        return followFragment.followList.size();
    }

    public Expert getExpert(int position){
        return followFragment.followList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowListFragment.FollowViewHolder viewHolder;
        if(convertView == null){
            convertView = followFragment.inflater.inflate(R.layout.list_follow_item,parent,false);
            viewHolder = new FollowListFragment.FollowViewHolder(convertView);
        }else{
            // Recycled rows must carry a FollowViewHolder in their tag, or this cast fails.
            viewHolder = (FollowListFragment.FollowViewHolder) convertView.getTag();
        }
        final Expert expert = getExpert(position);
        com.bumptech.glide.Glide.with(followFragment)
                .load(expert.headThumb)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CropCircleTransformation(com.bumptech.glide.Glide.get(followFragment.getContext()).getBitmapPool())})
                .placeholder(R.drawable.my_account_img)
                .dontAnimate()
                .into(viewHolder.avatarView);
        viewHolder.nicknameView.setText(expert.nickname);
        // Only an exactly empty title gets the fallback text, while any other value, null
        // included, goes to setText unchanged.
        if("".equals(expert.newComTitle)){
            viewHolder.newCommentTitleView.setText(" 暂无最新推荐");
        }else{
            viewHolder.newCommentTitleView.setText(expert.newComTitle);
        }
        viewHolder.dateView.setText(DateUtils.formatDate(expert.addTime));
        // The badge is hidden first because a recycled row may still show the previous expert's
        // count. Only a nonzero newCount shows it, so a count of 3 shows "3".
        viewHolder.unreadView.setVisibility(View.GONE);
        if(expert.newCount !=0){
            viewHolder.unreadView.setVisibility(View.VISIBLE);
            viewHolder.unreadView.setText(expert.newCount + "");
        }

        // Binding the last row requests the next page; not while a page request is still pending,
        // which would ask for the same page again.
        if(position == followFragment.followList.size() - 1 && followFragment.loadSubscription.isUnsubscribed()){
            followFragment.onLoadMore();
        }

        return convertView;
    }
}
