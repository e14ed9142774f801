/*
 * Toggles the selected voucher like the listener that also returns the type, but sends back only
 * the id: the chosen voucherId, or 0 when the tapped voucher was already selected, goes back with
 * result code 0 and the activity finishes.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblatix.footballlotterymaster.model.VouchersList;

class TicketSingleItemClickListener implements AdapterView.OnItemClickListener {

    final TicketActivity activity;

    TicketSingleItemClickListener(TicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        if (activity.freeView == ((VouchersList) activity.useList.get(position)).voucherId) {
            activity.freeView = 0;
        } else {
            activity.freeView = ((VouchersList) activity.useList.get(position)).voucherId;
        }
        // The adapter is refreshed before finishing, so the mark reflects the new selection while
        // the screen closes.
        activity.ticketAdapter.notifyDataSetChanged();
        data.putExtra("id", activity.freeView);
        activity.setResult(0, data);
        activity.finish();
    }

}
