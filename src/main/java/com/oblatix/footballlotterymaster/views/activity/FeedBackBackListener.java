/*
 * Closes the feedback screen when its back control is clicked, by calling finish on the held
 * activity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class FeedBackBackListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackBackListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
