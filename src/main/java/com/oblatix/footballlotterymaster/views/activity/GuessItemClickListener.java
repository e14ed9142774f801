/*
 * Item click listener for the guess list that holds a GuessMoreActivity reference but does nothing
 * when a row is tapped.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.widget.AdapterView;

class GuessItemClickListener implements AdapterView.OnItemClickListener {

	final GuessMoreActivity activity;

	GuessItemClickListener(GuessMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
