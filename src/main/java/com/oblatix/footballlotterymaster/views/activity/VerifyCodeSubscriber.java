/*
 * Handles the server's check of the entered verification code for RegisterActivity. onNext casts
 * each item to an HttpResult of VerifyResult. onError clears progress and shows a network error.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.VerifyResult;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

class VerifyCodeSubscriber extends Subscriber {
    final RegisterActivity activity;

    VerifyCodeSubscriber(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleVerify((HttpResult<VerifyResult>) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());

    }

    public void handleVerify(HttpResult<VerifyResult> result) {
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            // Only isCorrect equal to 1 goes on to register. Any other value, including 0, shows
            // the verify error toast and leaves the user on the form.
            if (result.body.isCorrect == 1) {
                activity.register();
            } else {
                activity.showErrorToast(R.string.verifyError);
            }
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
