/*
 * Applies one paged forecast-list response from an RxJava stream to ForecastListActivity by
 * writing its fields directly, so forecastList, totalCount, currentPage and isRefreshing are state
 * it shares with the activity's loading code. Every outcome hides the loading view and stops the
 * refresh indicator. The list is then replaced, appended or left alone, and the blank layout takes
 * its empty, error or hidden state. Last, the pager gets the new figures.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ExpertForecastList;

import rx.Subscriber;

class ForecastListSubscriber extends Subscriber {

    final ForecastListActivity activity;

    ForecastListSubscriber(ForecastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ViewVisibilityUtil.hide(activity.loadingLayout);
        activity.showNetworkError(activity.getApplicationContext());
        activity.setRefreshing(false);
        // Rows already loaded stay visible after a failed request; the error view with its retry
        // listener appears only when the list is empty.
        if (activity.forecastList.isEmpty()) {
            ErrorViewHelper.showNetworkError(activity.blankLayout, activity.clickListener);
        }
    }

    @Override
    public void onNext(Object o) {
        // The cast is unchecked, so a value of another type fails with ClassCastException here.
        handleForecastResult((HttpResult<ExpertForecastList>) o);
    }

    public void handleForecastResult(HttpResult<ExpertForecastList> result) {
        int retCode = result.header.retResult.retCode;
        ViewVisibilityUtil.hide(activity.loadingLayout);
        activity.setRefreshing(false);

        if (retCode == 0) {
            // During a refresh the old rows are cleared so this page replaces the list; otherwise
            // the page is appended.
            if (activity.isRefreshing) {
                activity.forecastList.clear();
            }
            // totalCount takes the server's total, not the number of rows in this page.
            activity.totalCount = result.body.totalCount;
            activity.forecastList.addAll(result.body.expertForecastList);
            activity.listAdapter.notifyDataSetChanged();
            activity.enableRefresh();
        } else {
            activity.handleRetResult(result.header.retResult);
            if (activity.isRefreshing) {
                activity.onSetup();
            }
        }
        // Example: a server error with rows already shown hides the blank layout, while success
        // with no rows shows the empty view.
        if (activity.forecastList.isEmpty()) {
            if (retCode == 0) {
                ErrorViewHelper.showEmpty(activity.blankLayout);
            } else {
                ErrorViewHelper.showNetworkError(activity.blankLayout,
                        activity.clickListener);
            }
        } else {
            ErrorViewHelper.hide(activity.blankLayout);
        }

        activity.listPager.updatePaging(retCode, activity.totalCount,
                ServerUrls.PAGE_SIZE, activity.currentPage,
                activity.forecastList.size());

        // currentPage advances and isRefreshing is cleared only after a successful result, and
        // only after updatePaging has read the old value; a failed refresh stays pending.
        if (retCode == 0) {
            activity.isRefreshing = false;
            activity.currentPage++;
        }
    }

}
