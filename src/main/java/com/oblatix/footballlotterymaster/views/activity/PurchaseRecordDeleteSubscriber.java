/*
 * Handles the reply to a purchase-record delete, reaching the activity and row position through
 * the listener that sent it. On code 0 it removes that row, redraws and shows the empty view if
 * nothing is left. Other codes go to the activity's handler, and a failed request shows a network
 * error.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.entity.HttpResult;

class PurchaseRecordDeleteSubscriber extends rx.Subscriber {

    final PurchaseRecordDeleteListener listener;

    PurchaseRecordDeleteSubscriber(PurchaseRecordDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        listener.activity.showProgress(false);
        listener.activity.showNetworkError(listener.activity);
    }

    @Override
    public void onNext(Object o) {
        handleResult((HttpResult) o);
    }

    public void handleResult(HttpResult result) {
        listener.activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            // remove takes the int index here, so it drops the row at the bound position rather
            // than a matching object.
            listener.activity.records.remove(listener.position);
            listener.activity.adapter.notifyDataSetChanged();
            if (listener.activity.records.isEmpty()) {
                ErrorViewHelper.showEmpty(listener.activity.blankLayout);
            }
        } else {
            listener.activity.handleRetResult(result.header.retResult);
        }
    }
}
