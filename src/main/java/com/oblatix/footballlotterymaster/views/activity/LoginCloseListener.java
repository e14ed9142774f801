/*
 * Closes LoginActivity when the clicked view fires, by calling finish on the stored activity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class LoginCloseListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginCloseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
