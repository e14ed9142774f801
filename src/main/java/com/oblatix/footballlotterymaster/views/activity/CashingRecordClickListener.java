/*
 * Click handler on CashingActivity that starts RecordListActivity with a plain explicit intent
 * that carries no extras.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.view.View;

class CashingRecordClickListener implements View.OnClickListener {
	final CashingActivity activity;
	
	CashingRecordClickListener(CashingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RecordListActivity.class);
		activity.startActivity(intent);
	}
}
