/*
 * Opens GuessRuleActivity when a row's rule link is tapped; the adapter is held only to reach its
 * activity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.view.View;

class GuessRuleClickListener implements View.OnClickListener {
    final GuessListAdapter adapter;

    GuessRuleClickListener(GuessListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startActivity(new Intent(
                adapter.activity, GuessRuleActivity.class));
    }
}
