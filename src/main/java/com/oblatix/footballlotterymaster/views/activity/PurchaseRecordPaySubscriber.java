/*
 * Handles the reply to paying for the purchase record at a given list position. After the progress
 * indicator is hidden, code 0 branches on retType. Type 2 shows PayFailedFragment with balance and
 * price, 3 marks the record paid and shows PaySucceedFragment, and 5 marks it closed and opens its
 * detail screen. Other codes go to the activity's handler, and a failed request shows a network
 * error.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.CpResult;
import com.oblatix.footballlotterymaster.model.PurchaseRecord;
import com.oblatix.footballlotterymaster.views.fragment.PayFailedFragment;
import com.oblatix.footballlotterymaster.views.fragment.PaySucceedFragment;

class PurchaseRecordPaySubscriber extends rx.Subscriber {

    final PurchaseHistoryActivity activity;
    final int position;

    PurchaseRecordPaySubscriber(PurchaseHistoryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity);
    }

    @Override
    public void onNext(Object o) {
        HttpResult<CpResult> result = (HttpResult<CpResult>) o;
        handleResult(result);
    }

    public void handleResult(HttpResult<CpResult> result) {
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            CpResult body = result.body;
            // The record is fetched by the position captured at bind time for every retType, so
            // that position must still be in range of records.
            PurchaseRecord record = activity.records.get(position);
            // Any retType other than 2, 3 or 5 does nothing more.
            switch (body.retType) {
                case 2:
                    DialogFragment d = new PayFailedFragment();
                    Bundle args = new Bundle();
                    args.putDouble("balance", body.balance);
                    args.putDouble("price", body.comPrice);
                    d.setArguments(args);
                    d.show(activity.getSupportFragmentManager(), "PayFailedFragment");
                    break;
                case 3:
                    // transState 2 makes the adapter show the success icon and the view button.
                    // set puts the same object back, and notifyDataSetChanged redraws the row.
                    record.transState = 2;
                    activity.records.set(position, record);
                    activity.adapter.notifyDataSetChanged();
                    d = new PaySucceedFragment();
                    args = new Bundle();
                    args.putDouble("balance", body.balance);
                    args.putDouble("price", body.comPrice);
                    // Only the success dialog also gets com_id, which comes from the reply rather
                    // than the record.
                    args.putInt("com_id", body.comId);
                    d.setArguments(args);
                    d.show(activity.getSupportFragmentManager(), "PaySucceedFragment");
                    break;
                case 5:
                    // transState 0 redraws the row as closed with a delete button, and then the
                    // detail screen opens for the reply's comId.
                    record.transState = 0;
                    activity.records.set(position, record);
                    activity.adapter.notifyDataSetChanged();
                    activity.startActivity(new Intent(activity, ForecastDetailActivity.class).
                            putExtra("id", body.comId));
                    break;
            }
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
