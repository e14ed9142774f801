/*
 * Click listener that finishes the GuessMoreActivity it was built with, so any view it is attached
 * to acts as a close button.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

/**
 * Closes GuessMoreActivity when the view is clicked.
 */
class GuessMoreCloseListener implements View.OnClickListener {

	final GuessMoreActivity activity;

	GuessMoreCloseListener(GuessMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
