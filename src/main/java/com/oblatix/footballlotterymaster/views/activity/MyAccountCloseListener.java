/*
 * Closes MyAccountActivity when the clicked view fires, by calling finish on the activity given to
 * the constructor.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class MyAccountCloseListener implements View.OnClickListener {

    final MyAccountActivity activity;

    MyAccountCloseListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
