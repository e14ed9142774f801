/*
 * Receives the serial-number reply for a recharge request. A reply and an error both re-enable the
 * submit button and hide progress. An error also shows the network message, a non-zero retCode
 * goes to handleRetResult, and on success FlmSerialNo is read from the body.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.SerialNo;

import rx.Subscriber;

class RechargeSerialSubscriber extends Subscriber {
    final RechargeFragment fragment;

    RechargeSerialSubscriber(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Re-enabling the button lets the user submit again after a failed request.
        fragment.submitButton.setEnabled(true);
        fragment.showProgress(false);
        fragment.showNetworkError(fragment.getContext());
    }

    @Override
    public void onNext(Object t) {
        HttpResult<SerialNo> result = (HttpResult<SerialNo>) t;
        handleSerialResult(result);
    }

    public void handleSerialResult(HttpResult<SerialNo> result) {
        fragment.submitButton.setEnabled(true);
        fragment.showProgress(false);
        // A retCode of 0 means the body holds a SerialNo.
        if (result.header.retResult.retCode == 0) {
            SerialNo sn = result.body;
            final String xgAccount = sn.FlmSerialNo;
        } else {
            fragment.handleRetResult(result.header.retResult);
        }
    }
}
