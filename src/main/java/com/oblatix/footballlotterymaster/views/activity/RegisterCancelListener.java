/*
 * Closes RegisterActivity on click with RESULT_FIRST_USER, which differs from the RESULT_CANCELED
 * that a completed login sets.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.app.Activity;
import android.view.View;

class RegisterCancelListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterCancelListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_FIRST_USER);
        activity.finish();
    }
}
