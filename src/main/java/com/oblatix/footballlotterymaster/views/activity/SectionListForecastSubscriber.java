/*
 * Handles a page of forecasts for the section list. On success it appends the server list to
 * activity.forecasts, clearing the list first when a refresh is pending, and redraws; on failure
 * it passes the result to the activity. Afterwards the blank view shows the empty state or a
 * network error with retry, or is hidden, depending on the list and the code.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ExpertForecastList;

import rx.Subscriber;

class SectionListForecastSubscriber extends Subscriber {
    final SectionListActivity activity;

    SectionListForecastSubscriber(SectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showNetworkError(activity.getApplicationContext());
        ViewVisibilityUtil.hide(activity.loadingView);
        // The blank-view error with retry appears only when nothing is listed; if rows are
        // present, the toast alone reports the failure.
        if (activity.forecasts.isEmpty()) {
            ErrorViewHelper.showNetworkError(activity.blankView,
                    activity.retryListener);
        }
    }

    @Override
    public void onNext(Object result) {
        handleForecastListResult((HttpResult<ExpertForecastList>) result);
    }

    public void handleForecastListResult(
            HttpResult<ExpertForecastList> result) {
        int retCode = result.header.retResult.retCode;
        ViewVisibilityUtil.hide(activity.loadingView);
        if (retCode == 0) {
            // Clearing only when refreshing keeps earlier pages when this reply is a further page;
            // this subscriber leaves the refreshing flag unchanged.
            if (activity.refreshing) {
                activity.forecasts.clear();
            }

            // totalCount takes the server's total, not the local list size.
            activity.totalCount = result.body.totalCount;
            // The items come from the body's forecomlist.
            activity.forecasts.addAll(result.body.forecomlist);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.handleRetResult(result.header.retResult);
        }
        // For example, an empty list with retCode 0 shows the empty state, an empty list with a
        // non-zero code shows the retry error, and any rows hide the blank view.
        if (activity.forecasts.isEmpty()) {
            if (retCode == 0) {
                ErrorViewHelper.showEmpty(activity.blankView);
            } else {
                ErrorViewHelper.showNetworkError(activity.blankView,
                        activity.retryListener);
            }
        } else {
            ErrorViewHelper.hide(activity.blankView);
        }
    }

}
