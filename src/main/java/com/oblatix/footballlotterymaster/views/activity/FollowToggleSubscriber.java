/*
 * Applies the reply to a follow or unfollow request on the forecast detail screen. The reply
 * carries no new state. On success the locally held isFollowed flag is flipped and the follow icon
 * and label are redrawn to match. A non-zero code goes to the activity's shared handler.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

/**
 * 关注状态切换反馈结果订阅
 */
class FollowToggleSubscriber extends Subscriber {
    final ForecastDetailActivity activity;

    FollowToggleSubscriber(ForecastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    /**
     * A network error leaves the follow button in its current state and says so.
     */
    @Override
    public void onError(Throwable e) {
        activity.showNetworkError(activity.getApplicationContext());
    }

    @Override
    public void onNext(Object o) {
        handleFollowToggleResult((HttpResult<Object>) o);
    }

    /**
     * 处理关注状态改变返回的结果
     */
    public void handleFollowToggleResult(HttpResult<Object> result) {
        if (result.header.retResult.retCode == 0) {
            // Only the values 1 and 0 are handled; any other isFollowed value leaves the flag and
            // the view unchanged even after a successful reply.
            if (activity.forecast.isFollowed == 1) {//关注状态改变，由已关注变为未关注
                activity.forecast.isFollowed = 0;
                activity.followIconView.setVisibility(View.VISIBLE);
                activity.followIconView.setImageResource(R.drawable.img_follow);
                activity.followTextView.setText("关注");
                activity.followTextView.setTextColor(activity.getResources().getColor(R.color.unread));
            } else if (activity.forecast.isFollowed == 0) {//关注状态改变，由未关注变为已关注
                activity.forecast.isFollowed = 1;
                // When followed, the icon is hidden and the greyed label alone shows the state;
                // unfollowing makes the icon visible again before setting its image.
                activity.followIconView.setVisibility(View.GONE);
                activity.followTextView.setText("已关注");
                activity.followTextView.setTextColor(activity.getResources().getColor(R.color.c909090));
            }
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
