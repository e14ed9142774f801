/*
 * Handles the reply to submitting the authentication form: onNext casts the emitted item to
 * HttpResult and passes it to applySubmitted, while onError only hides the progress indicator and
 * reports a network error.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;

import rx.Subscriber;

class AuthSubmitSubscriber extends Subscriber {

    final AuthActivity activity;

    AuthSubmitSubscriber(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        applySubmitted((HttpResult) result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    public void applySubmitted(HttpResult result) {
        activity.showProgress(false);
        // A return code of 0 means the request was accepted: the button shows a pending label, and
        // all inputs plus the avatar frame are disabled so the submitted form can no longer be
        // edited; any other code goes to handleRetResult.
        if (result.header.retResult.retCode == 0) {
            activity.showErrorToast("申请已提交,正在处理");
            activity.btnSubmit.setText("审核中");
            activity.btnSubmit.setEnabled(false);
            activity.edtNickname.setEnabled(false);
            activity.edtAuthContent.setEnabled(false);
            activity.edtAlipayAccount.setEnabled(false);
            activity.fragAvatar.setClickable(false);
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }

}
