/*
 * Click listener that closes the invite code screen by calling finish on the InviteCodeActivity it
 * holds.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class InviteCodeCloseListener implements View.OnClickListener {

	final InviteCodeActivity activity;

	InviteCodeCloseListener(InviteCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
