/*
 * Opens ForecastDetailActivity for the record's comId, passed as the "id" extra and started from
 * the adapter's activity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.view.View;

import com.oblatix.footballlotterymaster.model.PurchaseRecord;

class PurchaseRecordDetailListener implements View.OnClickListener {

    final PurchaseHistoryAdapter adapter;
    final PurchaseRecord record;

    PurchaseRecordDetailListener(PurchaseHistoryAdapter adapter, PurchaseRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.startActivity(new Intent(adapter.activity, ForecastDetailActivity.class).
                putExtra("id", record.comId));
    }
}
