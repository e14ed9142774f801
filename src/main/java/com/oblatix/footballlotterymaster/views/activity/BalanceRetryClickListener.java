/*
 * Click handler for the balance list's retry action. It shows the loading view and hides the blank
 * view, then calls the activity's onRefresh to load again.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;

class BalanceRetryClickListener implements View.OnClickListener {
	final BalanceListActivity activity;
	
	BalanceRetryClickListener(BalanceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ViewVisibilityUtil.show(activity.loadingView);
		ErrorViewHelper.hide(activity.blankView);
		activity.onRefresh();
	}
}
