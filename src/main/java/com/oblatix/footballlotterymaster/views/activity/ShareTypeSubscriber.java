package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.TypeResult;

import rx.Subscriber;

/**
 * Subscriber for the share type request. onError is empty, so a failed request leaves the screen
 * as it was.
 */
class ShareTypeSubscriber extends Subscriber {
    final ShareRuleActivity activity;

    ShareTypeSubscriber(ShareRuleActivity activity) {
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
        applyShareTypes((HttpResult<TypeResult>) result);
    }

    public void applyShareTypes(HttpResult<TypeResult> result) {
        if (result.header.retResult.retCode == 0) {
        }
    }
}
