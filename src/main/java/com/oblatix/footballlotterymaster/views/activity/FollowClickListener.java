/*
 * Sends a follow or unfollow request for the expert shown on the detail screen. A logged-out user
 * is sent to login and nothing is sent. Otherwise it builds a FollowQuery, wraps it with the
 * shared header and hands it to the API with a FollowResultObserver.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.FollowQuery;
import com.oblatix.footballlotterymaster.model.User;

class FollowClickListener implements View.OnClickListener {
    final ExpertDetailActivity activity;

    FollowClickListener(ExpertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a login no request is built or sent.
        if (!User.isLogin()) {
            CommonUtil.gotoLogin(activity);
            return;
        }

        FollowQuery query = new FollowQuery();
        query.expertId = activity.expert.userId;
        // Example: isFollowed 1 sends followType 2; isFollowed 0 or any other value sends 1.
        query.followType = (activity.expert.isFollowed == 1) ? 2 : 1;

        PostEntity entity = new PostEntity();
        entity.body = query;
        entity.header = MyApp.header;

        // Stored on the activity as followRequest; it gets this listener so it can reach the
        // activity and restyle the button when the reply comes.
        activity.followRequest = new FollowResultObserver(this);

        MyApp.getApi().followExpert(activity.followRequest, entity);
    }
}
