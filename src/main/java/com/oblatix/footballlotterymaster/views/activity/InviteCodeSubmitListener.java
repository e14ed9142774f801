/*
 * Click listener that forwards each click to applyInviteCode on the InviteCodeActivity it was
 * built with.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class InviteCodeSubmitListener implements View.OnClickListener {

	final InviteCodeActivity activity;

	InviteCodeSubmitListener(InviteCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.applyInviteCode();
	}

}
