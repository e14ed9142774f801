/*
 * Handles the upload-token reply for AuthActivity: onNext casts it and calls applyUpToken, which
 * on success hands the token to activity.uploadAvatar. onError and a non-zero retCode end the flow
 * with a message.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.Token;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

/**
 * First step of the avatar upload: fetches the upload token, then starts the upload with it.
 */
class AuthUploadTokenSubscriber extends Subscriber {

    final AuthActivity activity;

    AuthUploadTokenSubscriber(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        // Unchecked cast; a reply of another type fails here or where body is read.
        applyUpToken((HttpResult<Token>) result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    public void applyUpToken(HttpResult<Token> result) {
        // The progress is hidden and then shown again with the saving message. That message stays
        // until the upload handler hides it.
        activity.showProgress(false);
        // retCode 0 is success, and only then is body read, so the body of a failed reply is never
        // touched.
        if (result.header.retResult.retCode == 0) {
            activity.showProgressMessage(R.string.saving);
            activity.uploadAvatar(result.body.upToken);
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }

}
