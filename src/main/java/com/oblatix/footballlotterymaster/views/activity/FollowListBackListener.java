/*
 * Closes the follow list screen when its back control is clicked, by calling finish on the held
 * activity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class FollowListBackListener implements View.OnClickListener {
    final FollowListActivity activity;

    FollowListBackListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
