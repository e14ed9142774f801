/*
 * Starts the check of the registration input on click by calling checkRegisterInput on the
 * RegisterActivity it holds.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkRegisterInput();
    }
}
