/*
 * Owns the expert GridView and the data its ExpertAdapter reads; the adapter reaches back into
 * experts, inflater and fragment through package access. updateExperts takes the caller's list,
 * adds the changed experts to it or removes them, and re-attaches the adapter so the grid
 * rebuilds.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.List;

public class ExpertSection {

	private GridView gridView;

	List<Expert> experts;

	BaseAdapter adapter = new ExpertAdapter(this);

	LayoutInflater inflater;

	Fragment fragment;

	public ExpertSection(LayoutInflater inflater, View rootView,
			AdapterView.OnItemClickListener itemClickListener, Fragment fragment) {
		this.inflater = inflater;
		this.fragment = fragment;
		gridView = (GridView) rootView.findViewById(R.id.expert_gridView);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Mutates the list passed in, not a copy, and removal matches entries by Expert.equals; a type
	 * of 1 adds and any other value removes.
	 */
	public void updateExperts(List<Expert> experts, List<Expert> changedExperts,
			int type) {
		this.experts = experts;
		this.changedExperts = changedExperts;
		if (type == 1) { // 添加进来
			experts.addAll(changedExperts);
		} else {
			experts.removeAll(changedExperts);
		}
		// Re-attaching the adapter makes the grid rebuild every cell from the updated list.
		gridView.setAdapter(adapter);
	}

	static class ExpertViewHolder {
		public ImageView icon;
		public TextView unread;
		public TextView name;
		public TextView evenRed;

		public ExpertViewHolder(View view) {
			icon = (ImageView) view.findViewById(R.id.iv_icon);
			unread = (TextView) view.findViewById(R.id.unread);
			name = (TextView) view.findViewById(R.id.tv_name);
			evenRed = (TextView) view.findViewById(R.id.tv_evenRed);
			view.setTag(view);
		}
	}

	private List<Expert> changedExperts;
}
