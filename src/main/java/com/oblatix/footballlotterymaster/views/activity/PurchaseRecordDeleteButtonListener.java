/*
 * Click listener tied to one row of PurchaseHistoryAdapter. It keeps the row's record and position
 * from the moment it was built and hands both to the adapter's activity, which owns the
 * confirmation and the deletion.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.model.PurchaseRecord;

/**
 * Delete button on a row. It asks the activity to confirm before deleting the record at this
 * position.
 */
class PurchaseRecordDeleteButtonListener implements View.OnClickListener {

    final PurchaseHistoryAdapter adapter;
    final PurchaseRecord record;
    final int position;

    PurchaseRecordDeleteButtonListener(PurchaseHistoryAdapter adapter, PurchaseRecord record, int position) {
        this.adapter = adapter;
        this.record = record;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.confirmDelete(record, position);
    }
}
