package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.RecordList;

import rx.Subscriber;

/**
 * Handles one page of withdrawal records, for both refresh and load-more.
 */
class RecordListSubscriber extends Subscriber {
    final RecordListActivity activity;

    RecordListSubscriber(RecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleRecordList((HttpResult<RecordList>) o);
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Network errors leave page and isRefreshing untouched, so the next reply is for the same page
     * (a refresh's page 1 still replaces the list). With no rows the retry view shows.
     */
    @Override
    public void onError(Throwable e) {
        activity.showNetworkError(activity.getApplicationContext());
        ViewVisibilityUtil.hide(activity.loadingView);
        activity.setRefreshing(false);
        if (activity.records.isEmpty()) {
            ErrorViewHelper.showNetworkError(activity.blankView, activity.retryListener);
        }
    }

    public void handleRecordList(HttpResult<RecordList> result) {
        int retCode = result.header.retResult.retCode;
        ViewVisibilityUtil.hide(activity.loadingView);
        activity.setRefreshing(false);
        if (retCode == 0) {
            // A refresh replaces the list. Otherwise the page is appended.
            if (activity.isRefreshing) {
                activity.records.clear();
            }
            // totalCount holds the server's total, not the number of rows loaded so far.
            activity.totalCount = result.body.totalCount;
            activity.records.addAll(result.body.recordList);
            activity.adapter.notifyDataSetChanged();
            activity.enableRefresh();
        } else {
            activity.handleRetResult(result.header.retResult);
            if (activity.isRefreshing) {
                activity.onSetup();
            }
        }
        // With no rows, success shows the empty view. A failure shows the network error view, with
        // retryListener for retrying.
        if (activity.records.isEmpty()) {
            if (retCode == 0) {
                ErrorViewHelper.showEmpty(activity.blankView);
            } else {
                ErrorViewHelper.showNetworkError(activity.blankView, activity.retryListener);
            }
        } else {
            ErrorViewHelper.hide(activity.blankView);
        }
        activity.pagingHelper.updatePaging(retCode, activity.totalCount, ServerUrls.PAGE_SIZE, activity.page, activity.records.size());
        // The page advances and isRefreshing is cleared only on success, so a failed page is asked
        // for again and a failed refresh stays pending.
        if (retCode == 0) {
            activity.isRefreshing = false;
            activity.page++;
        }
    }
}
