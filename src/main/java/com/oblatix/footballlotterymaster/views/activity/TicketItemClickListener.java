/*
 * Picks or unpicks a voucher and returns it to the caller: the tapped voucher's id and type go
 * back with result code 0, and then the activity finishes.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblatix.footballlotterymaster.model.VouchersList;

class TicketItemClickListener implements AdapterView.OnItemClickListener {

    final TicketActivity activity;

    TicketItemClickListener(TicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent data = new Intent();
        // Tapping the voucher that is already selected clears freeView to 0, meaning none: with
        // freeView 7, tapping voucher 7 returns id 0.
        if (activity.freeView == ((VouchersList) activity.useList.get(position)).voucherId) {
            activity.freeView = 0;
        } else {
            activity.freeView = ((VouchersList) activity.useList.get(position)).voucherId;
        }
        activity.ticketAdapter.notifyDataSetChanged();
        data.putExtra("id", activity.freeView);
        data.putExtra("type", ((VouchersList) activity.useList.get(position)).voucherType);
        activity.setResult(0, data);
        activity.finish();
    }

}
