/*
 * Closes MyPackActivity when the clicked view fires, by calling finish on the stored activity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class MyPackCloseListener implements View.OnClickListener {

	final MyPackActivity activity;

	MyPackCloseListener(MyPackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
