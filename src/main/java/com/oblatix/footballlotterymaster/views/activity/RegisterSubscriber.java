/*
 * Handles the reply to the registration request for RegisterActivity. onNext casts each item to
 * HttpResult. On retCode 0 it shows a success toast and calls login. Otherwise handleRetResult
 * reports the code. onError clears progress and shows a network error.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

class RegisterSubscriber extends Subscriber {
    final RegisterActivity activity;

    RegisterSubscriber(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleRegisterResult((HttpResult) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    /**
     * Registration is followed directly by login, with no extra user action.
     */
    public void handleRegisterResult(HttpResult result) {
        // Progress is cleared before branching, so it is already hidden when login is called.
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            activity.showErrorToast(R.string.registerSuccess);
            activity.login();
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
