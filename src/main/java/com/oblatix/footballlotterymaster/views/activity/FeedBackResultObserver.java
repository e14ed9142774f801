/*
 * Handles the reply to a feedback submission. The result handler and onError both hide the
 * progress indicator first. Code 0 shows a success message and closes the screen; other codes go
 * to handleRetResult, and a failed request shows a network error.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;

import rx.Subscriber;

class FeedBackResultObserver extends Subscriber {
    final FeedBackActivity activity;

    FeedBackResultObserver(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        HttpResult<Object> result = (HttpResult<Object>) o;
        handleFeedbackResult(result);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    public void handleFeedbackResult(HttpResult result) {
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            // showErrorToast also carries the success text, and finish closes the screen only on
            // this path.
            activity.showErrorToast("提交成功");
            activity.finish();
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
