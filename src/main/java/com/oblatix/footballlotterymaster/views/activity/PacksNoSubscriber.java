/*
 * Takes the response carrying a package number for a gift purchase on GiftPayActivity and starts
 * payment with it. Every outcome hides the progress view and re-enables the pay button, so another
 * attempt can be made. On success, payType 2 passes the number to the WeChat Pay request and
 * payType 1 passes it to the Alipay request. A server error shows its message instead.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.SerialNo;

import rx.Subscriber;

/**
 * 获取GiftPackageNo的订阅者
 */
class PacksNoSubscriber extends Subscriber {
    final GiftPayActivity activity;

    PacksNoSubscriber(GiftPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.doRechargeButton.setEnabled(true);
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    @Override
    public void onNext(Object o) {
        handlePacksNo((HttpResult<SerialNo>) o);
    }

    public void handlePacksNo(HttpResult<SerialNo> result) {
        activity.showProgress(false);
        activity.doRechargeButton.setEnabled(true);
        if (result.header.retResult.retCode == 0) {
            String packsNo = result.body.packs_no;
            // Any other payType value starts no payment.
            if (activity.payType == 2) {
                activity.requestWechatPay(packsNo);
            } else if (activity.payType == 1) {
                activity.requestAlipayPay(packsNo);
            }
        } else {
            activity.showErrorToast(result.header.retResult.retMsg);
        }

    }

}
