/*
 * Receives the reply to a phone registration check and decides the next registration step on the
 * RegisterActivity it holds. onNext casts each item to an HttpResult of IsRegistered and hands it
 * to handleIsRegistered. onError clears the progress indicator and shows a network error.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.IsRegistered;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

class IsRegisteredSubscriber extends Subscriber {
    final RegisterActivity activity;

    IsRegisteredSubscriber(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleIsRegistered((HttpResult<IsRegistered>) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    public void handleIsRegistered(HttpResult<IsRegistered> result) {
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            // 1 means the phone is already registered and 0 means it is not. Any other value
            // changes nothing beyond the cleared progress indicator.
            switch (result.body.isRegistered) {
                case 1:
                    activity.showErrorToast(R.string.phoneRegistered);
                    break;
                case 0:
                    // An unregistered phone is wanted only when source is TYPE_REGISTER, and then
                    // a verify code is sent. Any other source reports the phone as unregistered.
                    if (activity.source.equals(LoginActivity.TYPE_REGISTER)) {
                        activity.sendVerifyCode();
                    } else {
                        activity.showErrorToast(R.string.phoneUnregistered);
                    }
                    break;
            }
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
