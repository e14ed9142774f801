/*
 * Click listener that closes the password-change screen by calling finish on the
 * AlterPasswordActivity it was built with.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class AlterPasswordFinishListener implements View.OnClickListener {
    final AlterPasswordActivity activity;

    AlterPasswordFinishListener(AlterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
