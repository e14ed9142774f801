/*
 * Receives the upload token needed before an avatar upload. On success it shows the saving message
 * and hands the token to MyAccountActivity.uploadAvatar.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.Token;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

class UploadTokenSubscriber extends Subscriber {

    final MyAccountActivity activity;

    UploadTokenSubscriber(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showNetworkError(activity.getApplicationContext());
    }

    @Override
    public void onNext(Object response) {
        handleTokenResult((HttpResult<Token>) response);
    }

    /**
     * 处理服务器端返回的七牛upToken
     *
     */
    public void handleTokenResult(HttpResult<Token> response) {
        int retCode = response.header.retResult.retCode;
        // A nonzero return code goes to handleRetResult and no upload starts; a network failure
        // only shows a network error.
        if (retCode == 0) {
            activity.showProgressMessage(R.string.saving);
            activity.uploadAvatar(response.body.upToken);
        } else {
            activity.handleRetResult(response.header.retResult);
        }

    }

}
