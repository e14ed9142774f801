/*
 * Passes the user info reply unchanged to MineFragment.onUserInfoLoaded, whatever its retCode.
 * Errors and completion are ignored, so a failed request never reaches the fragment.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.User;

import rx.Subscriber;

class UserInfoSubscriber extends Subscriber {
    final MineFragment fragment;

    UserInfoSubscriber(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object t) {
        // Unchecked cast; the observable must emit HttpResult<User>.
        HttpResult<User> result = (HttpResult<User>) t;
        handleUserResult(result);
    }

    public void handleUserResult(HttpResult<User> result) {
        fragment.onUserInfoLoaded(result);
    }
}
