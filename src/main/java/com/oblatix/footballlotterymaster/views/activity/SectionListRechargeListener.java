/*
 * Click listener that opens RechargeActivity from the section list without finishing the list, so
 * the list stays on the back stack.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.view.View;

class SectionListRechargeListener implements View.OnClickListener {
    final SectionListActivity activity;

    SectionListRechargeListener(SectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(intent);
    }
}
