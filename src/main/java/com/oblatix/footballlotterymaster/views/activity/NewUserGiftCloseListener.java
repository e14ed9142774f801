/*
 * Closes NewUserGiftActivity when the view it is attached to is clicked.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class NewUserGiftCloseListener implements View.OnClickListener {
    final NewUserGiftActivity activity;

    NewUserGiftCloseListener(NewUserGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
