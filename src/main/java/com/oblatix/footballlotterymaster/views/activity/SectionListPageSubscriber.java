/*
 * Handles a paged forecast reply for the section list. On success it appends expertForecastList to
 * activity.forecasts, clearing the list first when a refresh is pending, then redraws and calls
 * enableRefresh. On failure it passes the result to the activity and calls onSetup if a refresh
 * was pending. It then sets the blank view and reports the outcome to the paging helper; only on
 * success does it end the refresh and advance the page.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ExpertForecastList;

import rx.Subscriber;

class SectionListPageSubscriber extends Subscriber {
    final SectionListActivity activity;

    SectionListPageSubscriber(SectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showNetworkError(activity.getApplicationContext());
        // On a network error only setRefreshing(false) runs after the toast; page and refreshing
        // keep their values.
        activity.setRefreshing(false);
    }

    @Override
    public void onNext(Object result) {
        handleForecastPageResult((HttpResult<ExpertForecastList>) result);
    }

    public void handleForecastPageResult(HttpResult<ExpertForecastList> result) {
        int retCode = result.header.retResult.retCode;
        ViewVisibilityUtil.hide(activity.loadingView);
        // setRefreshing(false) runs for every reply, before the code is checked.
        activity.setRefreshing(false);
        if (retCode == 0) {
            if (activity.refreshing) {
                activity.forecasts.clear();
            }
            activity.totalCount = result.body.totalCount;
            // The items for this reply come from expertForecastList, not forecomlist.
            activity.forecasts.addAll(result.body.expertForecastList);
            activity.adapter.notifyDataSetChanged();
            activity.enableRefresh();
        } else {
            activity.handleRetResult(result.header.retResult);
            // A failed refresh falls back to onSetup, while a failed later page only reports the
            // result.
            if (activity.refreshing) {
                activity.onSetup();
            }
        }
        // For example, an empty list with code 0 shows the empty state, an empty list after a
        // failure shows the retry error, and any rows hide the blank view.
        if (activity.forecasts.isEmpty()) {
            if (retCode == 0) {
                ErrorViewHelper.showEmpty(activity.blankView);
            } else {
                ErrorViewHelper.showNetworkError(activity.blankView, activity.retryListener);
            }
        } else {
            ErrorViewHelper.hide(activity.blankView);
        }

        // Gets the page number before a successful reply increases it below.
        activity.pagingHelper.updatePaging(retCode, activity.totalCount, ServerUrls.PAGE_SIZE, activity.page,
                activity.forecasts.size());
        // Reset after updatePaging, so the helper and the code above still see the refresh state. A
        // failed page keeps its number and a failed refresh stays pending, as after a network error.
        if (retCode == 0) {
            activity.refreshing = false;
            // Example: page 1 with retCode 0 passes 1 to updatePaging, then page becomes 2 for the
            // next request.
            activity.page++;
        }
    }

}
