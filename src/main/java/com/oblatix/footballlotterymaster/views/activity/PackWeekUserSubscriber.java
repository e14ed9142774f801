/*
 * Passes a user reply for PackWeekActivity straight to its handleUserResult, with no return-code
 * check here. Failed requests and completion are both ignored.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.User;

class PackWeekUserSubscriber extends rx.Subscriber {
    final PackWeekActivity activity;

    PackWeekUserSubscriber(PackWeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        handleResult((HttpResult<User>) o);
    }

    public void handleResult(HttpResult<User> result) {
        activity.handleUserResult(result);
    }
}
