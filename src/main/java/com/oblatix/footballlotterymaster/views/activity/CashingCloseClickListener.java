/*
 * Click handler that closes its CashingActivity by calling finish, whichever view was clicked.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class CashingCloseClickListener implements View.OnClickListener {
	final CashingActivity activity;
	
	CashingCloseClickListener(CashingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
