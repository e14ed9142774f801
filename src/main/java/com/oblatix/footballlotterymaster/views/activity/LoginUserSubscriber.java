/*
 * Receives the login user reply and passes it unchanged to LoginActivity.handleLoginResult, so all
 * result handling lives in the activity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.User;

import rx.Subscriber;

class LoginUserSubscriber extends Subscriber {

    final LoginActivity activity;

    LoginUserSubscriber(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // A network failure hides the progress indicator and shows a network error instead.
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    @Override
    public void onNext(Object response) {
        handleLoginResult((HttpResult<User>) response);
    }

    /**
     * 处理获取用户基本信息返回结果
     */
    public void handleLoginResult(HttpResult<User> response) {
        activity.handleLoginResult(response);
    }

}
