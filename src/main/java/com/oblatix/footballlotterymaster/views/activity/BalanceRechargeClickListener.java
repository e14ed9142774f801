/*
 * Click handler that opens RechargeActivity on any click, using the BalanceListActivity it holds
 * as both the intent's context and the starter.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.view.View;

class BalanceRechargeClickListener implements View.OnClickListener {
	final BalanceListActivity activity;
	
	BalanceRechargeClickListener(BalanceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RechargeActivity.class);
		activity.startActivity(intent);
	}
}
