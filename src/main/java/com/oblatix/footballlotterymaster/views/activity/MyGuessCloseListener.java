/*
 * Closes MyGuessActivity when the clicked view fires, by calling finish on the stored activity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class MyGuessCloseListener implements View.OnClickListener {

	final MyGuessActivity activity;

	MyGuessCloseListener(MyGuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
