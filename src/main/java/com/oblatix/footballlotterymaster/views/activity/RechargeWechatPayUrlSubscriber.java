/*
 * Handles the reply to a second recharge pay-URL request from RechargeActivity. Every end of the
 * stream hides progress, errors add a network message, and a reply with retCode 0 opens
 * PayWebViewActivity on the returned pay_url.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.SerialNo;

import rx.Subscriber;

/**
 * Same handling as RechargeAlipayPayUrlSubscriber: a pay URL from the server opens PayWebViewActivity.
 */
class RechargeWechatPayUrlSubscriber extends Subscriber {
    final RechargeActivity activity;

    RechargeWechatPayUrlSubscriber(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // Unchecked cast; an item that is not an HttpResult<SerialNo> throws ClassCastException
        // before any handling.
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
     * Progress is also hidden in onCompleted, so calling it twice does no harm.
     */
    public void handlePayUrl(HttpResult<SerialNo> result) {
        activity.showProgress(false);
        // Only retCode 0 navigates, with pay_url as the "url" extra. Other codes fail silently.
        if (result.header.retResult.retCode == 0) {
            String url = result.body.pay_url;
            // There is no request code, so the page is only launched and RechargeActivity receives
            // nothing back from it.
            activity.startActivity(new Intent(activity, PayWebViewActivity.class).putExtra("url", url));
        }
    }
}
