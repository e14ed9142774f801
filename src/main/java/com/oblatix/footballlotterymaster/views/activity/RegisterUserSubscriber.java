/*
 * Receives the user reply from the login that follows registration. It passes the whole result to
 * the activity's handleLoginResult without checking retCode itself.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.User;

import rx.Subscriber;

class RegisterUserSubscriber extends Subscriber {
    final RegisterActivity activity;

    RegisterUserSubscriber(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleUserResult((HttpResult<User>) o);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Only the network error path is handled here: progress is cleared and an error message is
        // shown.
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    public void handleUserResult(HttpResult<User> result) {
        activity.handleLoginResult(result);
    }
}
