/*
 * Opens ExpertDetailActivity for the tapped package in MyPackActivity, passing the package's
 * expertId as the "id" extra.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblatix.footballlotterymaster.model.PackageList;

class MyPackItemClickListener implements AdapterView.OnItemClickListener {

	final MyPackActivity activity;

	MyPackItemClickListener(MyPackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// The clicked position is used directly as an index into activity.packages.
		PackageList item = activity.packages.get(position);
		activity.startActivity(new Intent(activity,
				ExpertDetailActivity.class)
				.putExtra("id", item.expertId));
	}

}
