/*
 * Receives the forecast detail reply; the progress indicator is hidden in either outcome. On
 * success the loading view gives way to the content, the forecast is stored on the activity and
 * bindData fills the views. On a network error or a non-zero code the loading view stays.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;

import rx.Subscriber;

/**
 * 预测详情数据订阅，接收返回数据
 */
class ForecastDetailSubscriber extends Subscriber {
    final ForecastDetailActivity activity;

    ForecastDetailSubscriber(ForecastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    @Override
    public void onNext(Object o) {
        handleForecastResult((HttpResult<ExpertForecast>) o);
    }

    /**
     * 处理返回结果
     */
    public void handleForecastResult(HttpResult<ExpertForecast> result) {
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            ViewVisibilityUtil.hide(activity.loadingLayout);
            activity.contentLayout.setVisibility(View.VISIBLE);
            // The forecast is stored before bindData runs, so the views are bound from this reply.
            activity.forecast = result.body;
            activity.bindData();
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
