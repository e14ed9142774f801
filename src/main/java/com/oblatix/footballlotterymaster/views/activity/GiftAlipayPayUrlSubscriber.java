/*
 * Receives the pay-URL reply for GiftPayActivity as a raw rx Subscriber; every callback hides the
 * progress, so it is cleared whether the call succeeds, fails or completes.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.SerialNo;

import rx.Subscriber;

/**
 * Handles the result the same way as GiftWechatPayUrlSubscriber: it opens PayWebViewActivity with pay_url
 * and request code 0.
 */
class GiftAlipayPayUrlSubscriber extends Subscriber {
    final GiftPayActivity activity;

    GiftAlipayPayUrlSubscriber(GiftPayActivity activity) {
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
        // Unchecked cast to the expected reply type.
        handlePayUrl((HttpResult<SerialNo>) o);
    }

    public void handlePayUrl(HttpResult<SerialNo> result) {
        activity.showProgress(false);
        // A non-zero retCode only hides the progress indicator; nothing else happens.
        if (result.header.retResult.retCode == 0) {
            // pay_url is read only after a zero retCode, so the body of a failed reply is never
            // used.
            String payUrl = result.body.pay_url;
            Intent intent = new Intent(activity, PayWebViewActivity.class)
                    .putExtra("url", payUrl);
            // The result of the pay screen comes back to the activity's onActivityResult under
            // request code 0.
            activity.startActivityForResult(intent, 0);
        }
    }
}
