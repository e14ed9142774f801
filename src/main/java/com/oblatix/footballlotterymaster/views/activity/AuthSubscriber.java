/*
 * Receives the stored authentication record: onNext casts the item to HttpResult<Auth>, and
 * applyAuth hides progress, then either keeps and shows the body or hands the error result to the
 * activity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.Auth;

import rx.Subscriber;

class AuthSubscriber extends Subscriber {

    final AuthActivity activity;

    AuthSubscriber(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        applyAuth((HttpResult<Auth>) result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    public void applyAuth(HttpResult<Auth> result) {
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            // The body is stored in activity.auth before showAuth is called, so later code in the
            // activity reads the same record that is on screen.
            activity.auth = result.body;
            activity.showAuth(activity.auth);
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }

}
