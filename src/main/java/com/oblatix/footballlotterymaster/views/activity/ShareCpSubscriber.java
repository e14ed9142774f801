/*
 * Subscriber for a request made from ShareRuleActivity. It casts each item to
 * HttpResult<TypeResult> and checks its retCode, and none of its callbacks changes the screen.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.TypeResult;

import rx.Subscriber;

/**
 * Subscriber for the addShareCp request. onError is empty, so a failed request leaves the screen
 * as it was.
 */
class ShareCpSubscriber extends Subscriber {
    final ShareRuleActivity activity;

    ShareCpSubscriber(ShareRuleActivity activity) {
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
        // Unchecked cast; an item of another type throws ClassCastException here.
        handleShareCpResult((HttpResult<TypeResult>) result);
    }

    public void handleShareCpResult(HttpResult<TypeResult> result) {
        if (result.header.retResult.retCode == 0) {
        }
    }
}
