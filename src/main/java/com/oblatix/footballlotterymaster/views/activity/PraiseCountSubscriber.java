/*
 * Shows the praise count from a successful reply in the detail screen's label, as "赞" followed by
 * the number. Errors and non-zero codes leave the label as it was.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ShareResult;

import rx.Subscriber;

/**
 * 点赞数反馈结果订阅
 */
class PraiseCountSubscriber extends Subscriber {
    final ForecastDetailActivity activity;

    PraiseCountSubscriber(ForecastDetailActivity activity) {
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
        // The raw Subscriber receives Object, so the reply is cast to the praise result type.
        handlePraiseCount((HttpResult<ShareResult>) o);
    }

    /**
     * 处理点赞数返回的结果
     */
    public void handlePraiseCount(HttpResult<ShareResult> result) {
        if (result.header.retResult.retCode == 0) {
            activity.praiseTextView.setText("赞  " + result.body.praiseCount);
        }
    }
}
