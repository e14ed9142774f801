/*
 * Click listener for one row of PurchaseHistoryAdapter. The record and position captured at
 * construction go straight to the activity's buyRecord, so the activity, not this listener,
 * decides how payment proceeds.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.model.PurchaseRecord;

/**
 * Pay button on an unpaid row. It calls buyRecord for this record and position.
 */
class PurchaseRecordPayListener implements View.OnClickListener {

    final PurchaseHistoryAdapter adapter;
    final PurchaseRecord record;
    final int position;

    PurchaseRecordPayListener(PurchaseHistoryAdapter adapter, PurchaseRecord record, int position) {
        this.adapter = adapter;
        this.record = record;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.buyRecord(record, position);
    }
}
