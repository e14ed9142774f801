/*
 * Closes TicketActivity with result code 1 and no data, unlike the item click listeners, which
 * send code 0 with an intent.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class TicketCloseClickListener implements View.OnClickListener {

    final TicketActivity activity;

    TicketCloseClickListener(TicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(1);
        activity.finish();
    }

}
