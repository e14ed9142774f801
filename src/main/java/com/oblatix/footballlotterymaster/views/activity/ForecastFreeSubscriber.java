/*
 * Handles the reply to making one of the expert's own forecasts free, found by the list position
 * captured when the request was made. On success that forecast's price is set to zero and the list
 * is refreshed, which hides its free button.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ExpertForecast;

import rx.Subscriber;

/**
 * 免费结果订阅
 */
class ForecastFreeSubscriber extends Subscriber {
    final ForecastListActivity activity;
    final int position;

    ForecastFreeSubscriber(ForecastListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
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
        handleFreeResult((HttpResult<Object>) o);
    }

    /**
     * 处理设为免费返回结果
     */
    public void handleFreeResult(HttpResult<Object> result) {
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            activity.showErrorToast("操作成功");
            //将该预测的价格改为免费
            ExpertForecast forecast = activity.forecastList.get(position);
            forecast.comPrice = 0;
            activity.forecastList.set(position, forecast);

            activity.listAdapter.notifyDataSetChanged();
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
