/*
 * Handles the reply to a recharge pay-URL request made from RechargeActivity. Completion, an error
 * and a reply each hide the progress indicator, and an error also shows a network message. A reply
 * with retCode 0 starts PayWebViewActivity without asking for a result.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.SerialNo;

import rx.Subscriber;

/**
 * Opens the payment page in PayWebViewActivity once the server returns a pay URL.
 */
class RechargeAlipayPayUrlSubscriber extends Subscriber {
    final RechargeActivity activity;

    RechargeAlipayPayUrlSubscriber(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // Unchecked cast: the stream must emit HttpResult<SerialNo>, or a ClassCastException is
        // thrown here.
        handlePayUrl((HttpResult<SerialNo>) o);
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

    /**
     * Progress is also hidden in onCompleted, so the repeat is harmless.
     */
    public void handlePayUrl(HttpResult<SerialNo> result) {
        activity.showProgress(false);
        // Only retCode 0 opens the page, passing pay_url as the "url" extra. Other codes hide
        // progress without any message.
        if (result.header.retResult.retCode == 0) {
            String url = result.body.pay_url;
            // Plain startActivity, unlike the gift flow: RechargeActivity gets nothing back when
            // the pay page closes.
            activity.startActivity(new Intent(activity, PayWebViewActivity.class).putExtra("url", url));
        }
    }
}
