/*
 * Handles the reply to taking one forecast off the shelf, found by the list position captured at
 * request time. Progress is hidden in every outcome. On success the forecast is marked as state 1
 * and the list is refreshed, which hides its off-shelf button. A non-zero code goes to the
 * activity's handler.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ExpertForecast;

import rx.Subscriber;

/**
 * 下架结果订阅
 */
class OffShelfSubscriber extends Subscriber {
    final ForecastListActivity activity;
    final int position;

    OffShelfSubscriber(ForecastListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
    }

    @Override
    public void onNext(Object o) {
        handleOffShelfResult((HttpResult<Object>) o);
    }

    /**
     * 处理下架返回结果
     */
    public void handleOffShelfResult(HttpResult<Object> result) {
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            activity.showErrorToast("操作成功");
            //将下架的预测改为已下架
            ExpertForecast forecast = activity.forecastList.get(position);
            // Only the element held in the list changes; the list is not reloaded from the server.
            forecast.comState = 1;
            activity.forecastList.set(position, forecast);

            activity.listAdapter.notifyDataSetChanged();
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
