/*
 * Forwards the user info reply on the reward screen to RewardActivity.handleUserResult. Completion
 * and errors are ignored, so a failed request leaves the screen unchanged.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.User;

import rx.Subscriber;

class RewardUserSubscriber extends Subscriber {
    final RewardActivity activity;

    RewardUserSubscriber(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object result) {
        // The untyped value is cast to HttpResult of User before it is forwarded.
        handleUserResult((HttpResult<User>) result);
    }

    public void handleUserResult(HttpResult<User> result) {
        activity.handleUserResult(result);
    }

}
