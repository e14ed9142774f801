/*
 * Applies the full guess list from one server response to GuessMoreActivity. The loading view is
 * hidden in every outcome. On success the list is replaced, the no-data layout is toggled and the
 * adapter is notified; a non-zero code goes to the activity's handleRetResult.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.GuessResult;

import rx.Subscriber;

/**
 * 更多竞猜问题的列表订阅者
 */
class GuessListSubscriber extends Subscriber {

    final GuessMoreActivity activity;

    GuessListSubscriber(GuessMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ViewVisibilityUtil.hide(activity.loadingLayout);
        // A stream error leaves the list and the no-data layout as they were.
        activity.showNetworkError(activity.getApplicationContext());
    }

    @Override
    public void onNext(Object o) {
        handleGuessList((HttpResult<GuessResult>) o);
    }

    public void handleGuessList(HttpResult<GuessResult> result) {
        ViewVisibilityUtil.hide(activity.loadingLayout);
        if (result.header.retResult.retCode == 0) {
            // Clearing first makes each response replace the list; there is no paging here.
            activity.guessList.clear();
            if (result.body.allGuessList.isEmpty()) {
                activity.noDataLayout.setVisibility(View.VISIBLE);
            } else {
                activity.noDataLayout.setVisibility(View.GONE);
            }
            activity.guessList.addAll(result.body.allGuessList);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
