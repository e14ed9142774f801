/*
 * Binds the experts list shared with ExpertFragment to list rows. Count, items and ids all read
 * that list, and a row's position serves as both its index and its id. getView reuses recycled
 * rows through a view holder, loads each avatar through Glide cropped to a circle, and fills in
 * the name, profile and counts. Binding the last row also drives paging through the fragment's
 * onLoadMore.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.xiongmaocaiqiu.R;

class ExpertListAdapter extends BaseAdapter{

    final ExpertFragment expertFragment;

    ExpertListAdapter(ExpertFragment expertFragment) {
        this.expertFragment = expertFragment;
    }

    @Override
    public Object getItem(int position) {
        return getExpert(position);
    }

    @Override
    public int getCount() {
        return expertFragment.experts.size();
    }

    public Expert getExpert(int position){
        return expertFragment.experts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so after a reload clears the list the same id can name a
        // different expert.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpertFragment.ExpertViewHolder viewHolder;
        if(convertView == null){
            convertView = expertFragment.inflater.inflate(R.layout.list_item_expert,parent,false);
            // The else branch reads the holder back from the row's tag, so every recycled row must
            // carry an ExpertViewHolder there.
            viewHolder = new ExpertFragment.ExpertViewHolder(convertView);
        }else{
            viewHolder = (ExpertFragment.ExpertViewHolder) convertView.getTag();
        }
        final Expert expert = getExpert(position);
        // The placeholder shows while the avatar loads. Calling into() on a reused view replaces
        // any request left from the expert who was bound to that row before.
        com.bumptech.glide.Glide.with(expertFragment)
                .load(expert.headThumb)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CropCircleTransformation(com.bumptech.glide.Glide.get(expertFragment.getContext()).getBitmapPool())})
                .placeholder(R.drawable.my_account_img)
                .dontAnimate()
                .into(viewHolder.avatarView);
        viewHolder.nicknameView.setText(expert.nickname);
        viewHolder.profileView.setText(expert.userProfile);
        // Counts are joined to a fixed suffix, so a comCount of 12 shows as "12个预测".
        viewHolder.forecastNoView.setText(expert.comCount+"个预测");
        viewHolder.fansNoView.setText(expert.fans+"个粉丝");

        // Binding the last row requests the next page, so scrolling to the end drives paging; not
        // while a page request is still pending, which would ask for the same page again.
        if(position == expertFragment.experts.size() - 1 && expertFragment.loadSubscription.isUnsubscribed()){
            expertFragment.onLoadMore();
        }
        return convertView;
    }
}
