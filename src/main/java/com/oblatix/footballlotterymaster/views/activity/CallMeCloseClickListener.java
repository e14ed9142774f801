/*
 * Click handler that closes its CallMeActivity by calling finish, whichever view was clicked.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class CallMeCloseClickListener implements View.OnClickListener {
	final CallMeActivity activity;
	
	CallMeCloseClickListener(CallMeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
