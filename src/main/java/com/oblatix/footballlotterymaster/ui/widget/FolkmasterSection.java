/*
 * Owns the folkmaster GridView and the fields its FolkmasterAdapter reads through package access.
 * The constructor wires the adapter and the item click listener. updateFolkmasters swaps in a new
 * list and tells the adapter to refresh.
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

import com.oblatix.footballlotterymaster.model.Folkmaster;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.List;

public class FolkmasterSection {

	private GridView gridView;
	
	List<Folkmaster> folkmasters;
	
	BaseAdapter adapter = new FolkmasterAdapter(this);
	
	LayoutInflater inflater;
	
	Fragment fragment;
	
	public FolkmasterSection(LayoutInflater inflater, View rootView, AdapterView.OnItemClickListener itemClickListener, Fragment fragment) {
		this.inflater = inflater;
		this.fragment = fragment;
		gridView = (GridView) rootView.findViewById(R.id.folkmaster_gridView);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(itemClickListener);
	}
	
	public void updateFolkmasters(List<Folkmaster> folkmasters) {
		// The list is held by reference, not copied, and the adapter reads it again whenever cells
		// are drawn.
		this.folkmasters = folkmasters;
		adapter.notifyDataSetChanged();
	}
	
	static class FolkmasterViewHolder {
		public ImageView icon;
		public TextView unread;
		public TextView name;
		public TextView evenRed;

		public FolkmasterViewHolder(View view) {
			icon = (ImageView) view.findViewById(R.id.iv_icon);
			unread = (TextView) view.findViewById(R.id.unread);
			name = (TextView) view.findViewById(R.id.tv_name);
			evenRed = (TextView) view.findViewById(R.id.tv_evenRed);
			// FolkmasterAdapter never sets a tag itself, so reused cells find their holder only
			// through this one.
			view.setTag(this);
		}
	}
}
