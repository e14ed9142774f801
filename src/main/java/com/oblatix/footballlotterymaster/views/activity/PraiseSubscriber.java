package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ShareResult;

import rx.Subscriber;

/**
 * 点赞返回结果订阅
 */
class PraiseSubscriber extends Subscriber {
    final ForecastDetailActivity activity;

    PraiseSubscriber(ForecastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        handlePraiseResult((HttpResult<ShareResult>) o);
    }

    /**
     * 处理点赞返回的结果
     */
    public void handlePraiseResult(HttpResult<ShareResult> result) {
        if (result.header.retResult.retCode == 0) {
            // The reply body is not used; on success the praise count and status are fetched again
            // to update the display.
            activity.loadPraiseCount();
            activity.loadPraiseStatus();
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
