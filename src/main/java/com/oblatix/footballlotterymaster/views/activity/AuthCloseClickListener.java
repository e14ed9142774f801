/*
 * Closes the authentication screen when the bound view is clicked, by finishing the AuthActivity
 * it was built with.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class AuthCloseClickListener implements View.OnClickListener {

    final AuthActivity activity;

    AuthCloseClickListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
