/*
 * Feeds the folkmaster GridView from FolkmasterSection.folkmasters, read fresh on each call, using
 * the same cell layout and badge rules as the expert grid. Cells are reused through a holder
 * stored in the view tag. Each avatar is loaded through Glide, cropped to a circle, with a
 * placeholder shown until it arrives.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblatix.footballlotterymaster.model.Folkmaster;
import com.oblatix.xiongmaocaiqiu.R;

class FolkmasterAdapter extends BaseAdapter {
	final FolkmasterSection section;
	
	FolkmasterAdapter(FolkmasterSection section) {
		this.section = section;
	}
	
	@Override
	public Object getItem(int position) {
		return getFolkmaster(position);	
	}

	@Override
	public int getCount() {
		// A null list counts as empty until updateFolkmasters supplies one.
		return section.folkmasters == null ? 0 : section.folkmasters.size();
	}
	
	public Folkmaster getFolkmaster(int position) {
		return section.folkmasters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FolkmasterSection.FolkmasterViewHolder holder;
		if(convertView == null) {
			convertView = section.inflater.inflate(R.layout.index_expert_area_item, parent, false);
			// There is no setTag here because the FolkmasterViewHolder constructor tags the view
			// with itself, and the cast on reuse relies on that.
			holder = new FolkmasterSection.FolkmasterViewHolder(convertView);
		} else {
			holder = (FolkmasterSection.FolkmasterViewHolder) convertView.getTag();
		}
		Folkmaster folkmaster = getFolkmaster(position);
		
		com.bumptech.glide.Glide
		.with(section.fragment)
		.load(folkmaster.headThumb)
		.bitmapTransform(new com.bumptech.glide.load.Transformation[] {
				new jp.wasabeef.glide.transformations.CropCircleTransformation(com.bumptech.glide.Glide.get(section.fragment.getActivity())
						.getBitmapPool()) })
		.placeholder(R.drawable.my_account_img)
		.dontAnimate()
		.into(holder.icon);
		holder.name.setText(folkmaster.nickname);
		// Any nonzero count shows the badge with that number.
		if (folkmaster.newCount != 0) {
			holder.unread.setVisibility(View.VISIBLE);
			holder.unread.setText(folkmaster.newCount + "");
		} else {
			holder.unread.setVisibility(View.GONE);
		}
		// Blank or whitespace-only text clears the label and switches to the lucency background.
		if (folkmaster.evenRed != null && folkmaster.evenRed.trim().length() > 0) {
			holder.evenRed.setText(folkmaster.evenRed);
			holder.evenRed.setBackgroundResource(R.drawable.btn_selector_normal);
		} else {
			holder.evenRed.setText("");
			holder.evenRed.setBackgroundResource(R.color.lucency);
		}
		return convertView;
	}

}
