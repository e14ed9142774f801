/*
 * Handles the reply to sending a verification code for RegisterActivity. On success it shows a
 * toast and starts a countdown. A nonzero retCode goes to handleRetResult, and onError shows a
 * network error.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;

import rx.Subscriber;

class SendCodeSubscriber extends Subscriber {
    final RegisterActivity activity;

    SendCodeSubscriber(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleSendCode((HttpResult) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());

    }

    public void handleSendCode(HttpResult result) {
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            activity.showErrorToast("发送验证码成功");
            // Each success creates a new VerifyCodeTimer of 60000 ms with 1000 ms ticks, which is
            // a 60-second countdown. It replaces the reference held in verifyTimer.
            activity.verifyTimer = activity.new VerifyCodeTimer(60000, 1000);
            activity.verifyTimer.start();
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
