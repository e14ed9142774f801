/*
 * Receives the reply to the profile save that AvatarUploadCompletionHandler starts, and reports it
 * through that handler's MyAccountActivity. A network failure hides the progress indicator and
 * shows a network error. A reply also hides the indicator, then either confirms the save or passes
 * the server's result on.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

class AvatarSaveSubscriber extends Subscriber {

    final AvatarUploadCompletionHandler uploadHandler;

    AvatarSaveSubscriber(AvatarUploadCompletionHandler uploadHandler) {
        this.uploadHandler = uploadHandler;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        uploadHandler.activity.showProgress(false);
        uploadHandler.activity.showNetworkError(uploadHandler.activity.getApplicationContext());
    }

    @Override
    public void onNext(Object o) {
        handleSaveResult((HttpResult) o);
    }

    /**
     * 处理服务器端返回的保存头像返回结果
     *
     */
    public void handleSaveResult(HttpResult response) {
        uploadHandler.activity.showProgress(false);
        int retCode = response.header.retResult.retCode;
        // Return code 0 means the avatar was saved and shows the saved string; any other code goes
        // to handleRetResult.
        if (retCode == 0) {
            uploadHandler.activity.showErrorToast(R.string.saved);
        } else {
            uploadHandler.activity.handleRetResult(response.header.retResult);
        }

    }

}
