/*
 * Feeds the expert GridView from its owning ExpertSection, reading section.experts on every call,
 * so a list the section swaps in shows on the next refresh. getView reuses recycled cells through
 * a holder stored in the view tag. It loads each avatar through Glide, cropped to a circle with a
 * placeholder, and shows or hides the unread-count and evenRed badges for each item.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.xiongmaocaiqiu.R;

class ExpertAdapter extends BaseAdapter {
	final ExpertSection section;

	ExpertAdapter(ExpertSection section) {
		this.section = section;
	}

	@Override
	public Object getItem(int position) {
		return getExpert(position);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid can be attached before any data arrives.
		return section.experts == null ? 0 : section.experts.size();
	}

	public Expert getExpert(int position) {
		// There is no null check here because the grid only asks for positions below getCount.
		return section.experts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExpertSection.ExpertViewHolder holder;
		if (convertView == null) {
			convertView = section.inflater.inflate(R.layout.index_expert_area_item,
					parent, false);
			holder = new ExpertSection.ExpertViewHolder(convertView);
			// This replaces the tag that the ExpertViewHolder constructor set to the view itself,
			// so the cast on reuse gets a holder.
			convertView.setTag(holder);
		} else {
			holder = (ExpertSection.ExpertViewHolder) convertView.getTag();
		}
		Expert expert = getExpert(position);

		com.bumptech.glide.Glide.with(section.fragment).load(expert.headThumb)
				.bitmapTransform(new com.bumptech.glide.load.Transformation[] { new jp.wasabeef.glide.transformations.CropCircleTransformation(com.bumptech.glide.Glide.get(section.fragment.getActivity())
						.getBitmapPool()) })
				.placeholder(R.drawable.my_account_img).dontAnimate().into(holder.icon);
		holder.name.setText(expert.nickname);
		// Any nonzero count shows the badge, negative counts included.
		if (expert.newCount != 0) {
			holder.unread.setVisibility(View.VISIBLE);
			holder.unread.setText(expert.newCount + "");
		} else {
			holder.unread.setVisibility(View.GONE);
		}
		// Whitespace-only text counts as empty, so the label is cleared and the lucency color
		// becomes the background.
		if (expert.evenRed != null && expert.evenRed.trim().length() > 0) {
			holder.evenRed.setText(expert.evenRed);
			holder.evenRed.setBackgroundResource(R.drawable.btn_selector_normal);
		} else {
			holder.evenRed.setText("");
			holder.evenRed.setBackgroundResource(R.color.lucency);
		}
		return convertView;
	}

}
