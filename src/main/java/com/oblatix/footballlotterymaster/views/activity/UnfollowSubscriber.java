/*
 * Handles the reply to unfollowing the expert at a row position captured when the swipe item was
 * tapped. On success that entry is removed from expertList, the list is refreshed, and the empty
 * view shows once nothing is left. Failures show a message and leave the list unchanged.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.entity.HttpResult;

import rx.Subscriber;

/**
 * 取消关注返回结果订阅处理
 */
class UnfollowSubscriber extends Subscriber {
    final FollowListActivity activity;
    final int position;

    UnfollowSubscriber(FollowListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showNetworkError(activity.getApplicationContext());
    }

    @Override
    public void onNext(Object o) {
        handleUnfollowResult((HttpResult<Object>) o);
    }

    /**
     * 处理取消关注返回的结果
     */
    public void handleUnfollowResult(HttpResult<Object> result) {
        if (result.header.retResult.retCode == 0) {
            // Removing by index shifts later rows up by one; for example, removing position 2 of 5
            // moves the old position 3 to 2.
            activity.expertList.remove(position);
            activity.listAdapter.notifyDataSetChanged();
            if (activity.expertList.isEmpty()) {
                ErrorViewHelper.showEmpty(activity.blankLayout);
            }
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
