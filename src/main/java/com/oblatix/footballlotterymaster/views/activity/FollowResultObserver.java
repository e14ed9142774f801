/*
 * Applies the server's reply to a request started by FollowClickListener, reaching the activity
 * through that listener. On code 0 it flips expert.isFollowed between 1 and 0 locally, restyles
 * the follow button as ExpertInfoObserver does, and moves the fan count by one. Other codes go to
 * handleRetResult, and a failed request shows a network error.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

class FollowResultObserver extends Subscriber {
    final FollowClickListener clickListener;

    FollowResultObserver(FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onNext(Object o) {
        HttpResult<Object> result = (HttpResult<Object>) o;
        handleFollowResult(result);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Nothing local changes on failure, so the button and fan count keep their previous state.
        clickListener.activity.showNetworkError(clickListener.activity.getApplicationContext());
    }

    public void handleFollowResult(HttpResult result) {
        if (result.header.retResult.retCode == 0) {
            // The flip follows the local isFollowed, not the response body; a value other than 0
            // or 1 leaves state and views unchanged.
            if (clickListener.activity.expert.isFollowed == 1) {
                clickListener.activity.expert.isFollowed = 0;

                clickListener.activity.followImage.setVisibility(View.VISIBLE);
                clickListener.activity.followImage.setImageResource(R.drawable.img_follow);
                clickListener.activity.followText.setText("关注");
                clickListener.activity.followText.setTextColor(clickListener.activity.getResources().getColor(R.color.unread));

                // Unfollowing drops the count by one, e.g. 12 becomes 11, and the header text is
                // rebuilt from the new number.
                clickListener.activity.expert.fans= clickListener.activity.expert.fans - 1;
                clickListener.activity.headerHelper.setFansNo(""+ clickListener.activity.expert.fans);

            } else if (clickListener.activity.expert.isFollowed == 0) {
                clickListener.activity.expert.isFollowed = 1;

                clickListener.activity.followImage.setVisibility(View.GONE);
                clickListener.activity.followText.setText("已关注");
                clickListener.activity.followText.setTextColor(clickListener.activity.getResources().getColor(R.color.c909090));

                // Following adds one, e.g. 11 becomes 12.
                clickListener.activity.expert.fans= clickListener.activity.expert.fans + 1;
                clickListener.activity.headerHelper.setFansNo(""+ clickListener.activity.expert.fans);

            }
        } else {
            // Non-zero codes leave isFollowed and fans untouched.
            clickListener.activity.handleRetResult(result.header.retResult);
        }
    }
}
