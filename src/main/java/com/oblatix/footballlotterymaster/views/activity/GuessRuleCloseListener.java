/*
 * Click listener that closes the rule screen by calling finish on the GuessRuleActivity it holds.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class GuessRuleCloseListener implements View.OnClickListener {

	final GuessRuleActivity activity;

	GuessRuleCloseListener(GuessRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
