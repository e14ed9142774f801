/*
 * Click listener that closes the help screen by calling finish on its HelpActivity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class HelpCloseListener implements View.OnClickListener {

	final HelpActivity activity;

	HelpCloseListener(HelpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
