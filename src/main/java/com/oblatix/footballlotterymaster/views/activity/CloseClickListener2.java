package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

/**
 * Closes GuessMoreActivity when the view is clicked.
 */
class CloseClickListener2 implements View.OnClickListener {

	final GuessMoreActivity activity;

	CloseClickListener2(GuessMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
