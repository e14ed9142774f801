package com.oblatix.footballlotterymaster.views.fragment;

import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ExpertForecastList;

import rx.Subscriber;

/**
 * Handles one page of expert forecasts, for both pull-to-refresh and loading more.
 */
class ExpertForecastSubscriber extends Subscriber {

    final IndexFragment fragment;

    ExpertForecastSubscriber(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        handleExpertForecasts((HttpResult<ExpertForecastList>) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        fragment.setRefreshing(false);
        fragment.showNetworkError(fragment.getContext());
    }

    public void handleExpertForecasts(HttpResult<ExpertForecastList> result) {
        int retCode = result.header.retResult.retCode;
        // Stopped before the code check so the spinner clears on both success and failure.
        fragment.setRefreshing(false);
        // 0 为获取数据成功
        if (retCode == 0) {
            // A refresh replaces the list, while a later page is appended to it.
            if (fragment.refreshing) {
                fragment.forecasts.clear();
            }
            fragment.totalCount = result.body.totalCount;
            fragment.forecasts.addAll(result.body.expertForecastList);
            fragment.forecastAdapter.notifyDataSetChanged();
            fragment.enableRefresh();
        }else{
            fragment.handleRetResult(result.header.retResult);
            // A failed refresh calls onLazyLoad.
            if (fragment.refreshing) {
                fragment.onLazyLoad();
            }
        }

        fragment.listHelper.updatePaging(retCode
             ,fragment.totalCount, ServerUrls.PAGE_SIZE,
                fragment.page,fragment.forecasts.size());
        // Reset only after the checks above have read it. A failed page keeps its number, and a
        // failed refresh stays pending so that the next page 1 still replaces the forecasts shown.
        if (retCode == 0) {
            fragment.refreshing = false;
            fragment.page++;
        }
        // The page is handled, so binding the last row may ask for the next one.
        unsubscribe();
    }
}
