/*
 * Handles each page of purchase records for PurchaseHistoryActivity and keeps its paging state in
 * step. A successful reply appends the page, or replaces the list during a refresh, and stores the
 * server's total before pageIndex advances. A failed code or request leaves pageIndex as it was.
 * Afterwards the blank layout shows empty, error or nothing by the list's state, and the loader
 * gets the new paging figures.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.PurchaseRecordList;

class PurchaseHistorySubscriber extends rx.Subscriber {
    final PurchaseHistoryActivity activity;

    PurchaseHistorySubscriber(PurchaseHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    /**
     * A failed request hides the loading state. The error view takes the place of the list only
     * when no records are held, so rows already shown stay.
     */
    @Override
    public void onError(Throwable e) {
        activity.showNetworkError(activity);
        ViewVisibilityUtil.hide(activity.loadingLayout);
        activity.setRefreshing(false);
        if (activity.records.isEmpty()) {
            ErrorViewHelper.showNetworkError(activity.blankLayout, activity.retryListener);
        }
    }

    @Override
    public void onNext(Object o) {
        handleResult((HttpResult<PurchaseRecordList>) o);
    }

    public void handleResult(HttpResult<PurchaseRecordList> res) {
        int code = res.header.retResult.retCode;
        ViewVisibilityUtil.hide(activity.loadingLayout);
        activity.setRefreshing(false);
        if (code == 0) {
            // Only a refresh clears old rows, and a later page is appended after them.
            if (activity.refreshing)
                activity.records.clear();

            // totalCount takes the server's total, not the number of rows held.
            activity.totalCount = res.body.totalCount;
            activity.records.addAll(res.body.purchaseRecordList);
            activity.adapter.notifyDataSetChanged();
            activity.enableRefresh();
        } else {
            activity.handleRetResult(res.header.retResult);
            if (activity.refreshing) {
                activity.onSetup();
            }
        }

        // if no item loaded, show errorView
        if (activity.records.isEmpty()) {
            if (code == 0)
                ErrorViewHelper.showEmpty(activity.blankLayout);
            else
                ErrorViewHelper.showNetworkError(activity.blankLayout, activity.retryListener);
        } else {
            ErrorViewHelper.hide(activity.blankLayout);
        }
        // updatePaging gets the code, server total, page size, page index and row count. pageIndex
        // is still this page's index here, because it is advanced only below.
        activity.loader.updatePaging(code, activity.totalCount, ServerUrls.PAGE_SIZE, activity.pageIndex, activity.records.size());
        // refreshing is cleared only after the checks above have read it. Both it and pageIndex
        // move on only on success, so a failed page is asked for again.
        if (code == 0) {
            activity.refreshing = false;
            activity.pageIndex++;
        }
    }
}
