/*
 * Runs when the dialog button it is attached to is pressed. It posts a delete request for the
 * record's transId with the app-wide header, shows a progress message, and hands the reply to a
 * PurchaseRecordDeleteSubscriber. That subscriber removes the position captured when the row was
 * bound.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.DialogInterface;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.PurchaseRecord;
import com.oblatix.footballlotterymaster.model.TranQuery;

class PurchaseRecordDeleteListener implements DialogInterface.OnClickListener {

    final PurchaseHistoryActivity activity;
    final PurchaseRecord record;
    final int position;

    PurchaseRecordDeleteListener(PurchaseHistoryActivity activity, PurchaseRecord record, int position) {
        this.activity = activity;
        this.record = record;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not read, so any button this listener is attached to triggers the
        // delete.
        PostEntity<TranQuery> data = new PostEntity<TranQuery>();
        data.header = MyApp.header;
        data.body = new TranQuery(record.transId);
        activity.showProgressMessage("删除中...");
        // The subscriber is kept in deleteCall on the activity. It reaches back through this
        // listener for the position to remove.
        activity.deleteCall = new PurchaseRecordDeleteSubscriber(this);
        MyApp.getApi().deletePurchaseRecord(activity.deleteCall, data);
    }
}
