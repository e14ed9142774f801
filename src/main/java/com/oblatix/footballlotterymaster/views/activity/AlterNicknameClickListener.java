/*
 * Click listener that forwards any click on its view to submitNickname on the
 * AlterNicknameActivity it holds.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class AlterNicknameClickListener implements View.OnClickListener {
	
	final AlterNicknameActivity activity;

	AlterNicknameClickListener(AlterNicknameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitNickname();
	}

}
