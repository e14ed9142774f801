/*
 * Closes the fans list screen when its back control is clicked, by calling finish on the held
 * activity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class FansBackListener implements View.OnClickListener {
    final FansListActivity activity;

    FansBackListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
