package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.FansList;

import rx.Subscriber;

/**
 * Handles one page of the fans list, for both refresh and load-more.
 */
class FansListObserver extends Subscriber {
    final FansListActivity activity;

    FansListObserver(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        HttpResult<FansList> result = (HttpResult<FansList>) o;
        handleFansResult(result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // On failure the loading view goes and an empty list shows the retry view; page and the
        // refreshing flag stay as they were, so the same page is asked for again.
        ViewVisibilityUtil.hide(activity.loadingView);
        activity.setRefreshing(false);
        activity.showNetworkError(activity.getApplicationContext());
        if (activity.fans.isEmpty()) {
            ErrorViewHelper.showNetworkError(activity.blankView, activity.retryClickListener);
        }
    }

    public void handleFansResult(HttpResult<FansList> result) {
        int retCode = result.header.retResult.retCode;
        ViewVisibilityUtil.hide(activity.loadingView);
        activity.setRefreshing(false);

        if (retCode == 0) {
            // Old rows are dropped only after a successful refresh, so a failed refresh keeps what
            // was shown.
            if (activity.refreshing) activity.fans.clear();
            // Holds the server's totalCount, not the number of rows loaded; updatePaging receives
            // both.
            activity.totalCount = result.body.totalCount;
            activity.fans.addAll(result.body.fansList);
            activity.fansAdapter.notifyDataSetChanged();

            activity.enableRefresh();
        } else {
            activity.handleRetResult(result.header.retResult);
            if (activity.refreshing) activity.onSetup();
        }

        // An empty list shows the empty view on success and the retry view on failure.
        if (activity.fans.isEmpty()) {
            if (retCode == 0) {
                ErrorViewHelper.showEmpty(activity.blankView);
            } else {
                ErrorViewHelper.showNetworkError(activity.blankView,activity.retryClickListener);
            }
        } else {
            ErrorViewHelper.hide(activity.blankView);
        }

        activity.listPager.updatePaging(retCode, activity.totalCount, ServerUrls.PAGE_SIZE, activity.page, activity.fans.size());

        // Cleared and advanced only on success: a failed page is asked for again, and a failed
        // refresh stays pending so that page 1 still replaces the rows shown.
        if (retCode == 0) {
            activity.refreshing = false;
            activity.page++;
        }
        // The page is handled, so binding the last row may ask for the next one.
        unsubscribe();
    }
}
