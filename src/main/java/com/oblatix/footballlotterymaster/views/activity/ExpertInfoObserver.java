/*
 * Handles the expert profile response for the detail screen. On return code 0 it stores the expert
 * on the activity, binds the header and styles the follow button from isFollowed. Any other code
 * goes to the activity's handleRetResult.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

class ExpertInfoObserver extends Subscriber {
    final ExpertDetailActivity activity;

    ExpertInfoObserver(ExpertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // The subscriber is raw, so each emitted item is cast unchecked to an HttpResult carrying
        // an Expert.
        HttpResult<Expert> result = (HttpResult<Expert>) o;
        handleExpertResult(result);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // A failed request only reports a network error, so the header and follow button keep
        // whatever they showed before.
        activity.showNetworkError(activity.getApplicationContext());
    }

    public void handleExpertResult(HttpResult<Expert> result) {
        if (result.header.retResult.retCode == 0) {
            activity.expert = result.body;
            activity.bindHeader();

            // isFollowed 0 shows the follow icon with the unread colour; any other value hides the
            // icon and shows the followed label in c909090.
            if (activity.expert.isFollowed == 0) {
                activity.followImage.setVisibility(View.VISIBLE);
                activity.followImage.setImageResource(R.drawable.img_follow);
                activity.followText.setText("关注");
                activity.followText.setTextColor(activity.getResources().getColor(R.color.unread));
            } else {
                activity.followImage.setVisibility(View.GONE);
                activity.followText.setText("已关注");
                activity.followText.setTextColor(activity.getResources().getColor(R.color.c909090));
            }
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
