/*
 * Subscribes to the expert list request for ExpertDetailActivity, casting each emitted item to an
 * HttpResult of ExpertList and passing it to handleExpertListResult, which checks the return code.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ExpertList;

import rx.Subscriber;

class ExpertListObserver extends Subscriber {
    final ExpertDetailActivity activity;

    ExpertListObserver(ExpertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // The raw subscriber makes this an unchecked cast, so the stream must emit HttpResult of
        // ExpertList.
        HttpResult<ExpertList> result = (HttpResult<ExpertList>) o;
        handleExpertListResult(result);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {

    }

    public void handleExpertListResult(HttpResult<ExpertList> result) {
        if (result.header.retResult.retCode == 0) {

        }
    }
}
