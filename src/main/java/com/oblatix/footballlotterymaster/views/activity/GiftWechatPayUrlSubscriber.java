/*
 * Handles the reply to a pay-URL request made from GiftPayActivity. Completion, an error and a
 * reply each hide the activity's progress indicator, and an error also shows a network message. A
 * reply with retCode 0 launches PayWebViewActivity for a result.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.SerialNo;

import rx.Subscriber;

/**
 * Opens PayWebViewActivity with the returned pay_url. The result comes back to GiftPayActivity
 * with request code 0.
 */
class GiftWechatPayUrlSubscriber extends Subscriber {
    /**
     * The activity that owns the progress indicator, shows network errors and receives the
     * PayWebViewActivity result.
     */
    final GiftPayActivity activity;

    GiftWechatPayUrlSubscriber(GiftPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.showProgress(false);
    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    @Override
    public void onNext(Object o) {
        // The unchecked cast assumes the stream emits HttpResult<SerialNo>; any other item throws
        // ClassCastException here.
        handlePayUrl((HttpResult<SerialNo>) o);
    }

    public void handlePayUrl(HttpResult<SerialNo> result) {
        activity.showProgress(false);
        // A non-zero retCode only hides the progress indicator; no page opens and no message is
        // shown.
        if (result.header.retResult.retCode == 0) {
            String payUrl = result.body.pay_url;
            Intent intent = new Intent(activity, PayWebViewActivity.class)
                    .putExtra("url", payUrl);
            activity.startActivityForResult(intent, 0);
        }
    }
}
