/*
 * Holds its BalanceListActivity only as the Context and launcher of a plain Intent to
 * CashingActivity with no extras.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens CashingActivity (withdrawal to Alipay) on top of the balance list.
 */
class BalanceCashingClickListener implements View.OnClickListener {
	final BalanceListActivity activity;

	BalanceCashingClickListener(BalanceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, CashingActivity.class));
	}
}
