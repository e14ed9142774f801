/*
 * Handles the reply carrying the user's package list for MyPackActivity. On a return code of 0 it
 * replaces the activity's packages with the reply's packageList, shows or hides the empty layout
 * by whether that list is empty, and tells the adapter to redraw. Other codes go to the activity's
 * return-code handler.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.FollowList;

class MyPackSubscriber extends rx.Subscriber {
    final MyPackActivity activity;

    MyPackSubscriber(MyPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // A failed request hides the loading view and shows the network error; the list keeps
        // its old rows.
        ViewVisibilityUtil.hide(activity.loadingView);
        activity.showNetworkError(activity.getApplicationContext());
    }

    @Override
    public void onNext(Object o) {
        handleResult((HttpResult<FollowList>) o);
    }

    public void handleResult(HttpResult<FollowList> data) {
        ViewVisibilityUtil.hide(activity.loadingView);
        if (data.header.retResult.retCode == 0) {
            // Clearing first makes each successful reply a full replacement rather than an append.
            // The adapter reads this same list.
            activity.packages.clear();
            if (data.body.packageList.isEmpty()) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.emptyLayout.setVisibility(View.GONE);
            }
            activity.packages.addAll(data.body.packageList);

            activity.adapter.notifyDataSetChanged();
        } else {
            activity.handleRetResult(data.header.retResult);
        }
    }
}
