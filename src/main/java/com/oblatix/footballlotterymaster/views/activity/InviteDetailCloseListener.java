/*
 * Closes InviteDetailActivity when the clicked view fires, by calling finish on the activity given
 * to the constructor.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class InviteDetailCloseListener implements View.OnClickListener {

    final InviteDetailActivity activity;

    InviteDetailCloseListener(InviteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
