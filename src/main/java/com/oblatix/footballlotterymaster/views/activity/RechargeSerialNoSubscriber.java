/*
 * Handles the reply that carries a serial number for a recharge, then starts payment with that
 * number. onNext casts each item to an HttpResult of SerialNo. On success, FlmSerialNo goes to the
 * pay method chosen by the activity's payType. A nonzero retCode goes to handleRetResult.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.SerialNo;

import rx.Subscriber;

class RechargeSerialNoSubscriber extends Subscriber {
    final RechargeActivity activity;

    RechargeSerialNoSubscriber(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleSerialNo((HttpResult<SerialNo>) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // The recharge button is re-enabled on a network error as well, so the user can press it
        // again.
        activity.doRechargeBtn.setEnabled(true);
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    public void handleSerialNo(HttpResult<SerialNo> result) {
        activity.doRechargeBtn.setEnabled(true);
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            String serialNo = result.body.FlmSerialNo;
            // payType 2 starts WeChat pay and 1 starts Alipay. Any other value starts nothing.
            if (activity.payType == 2) {
                activity.startWechatPay(serialNo);
            } else if (activity.payType == 1) {
                activity.startAlipayPay(serialNo);
            }
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
