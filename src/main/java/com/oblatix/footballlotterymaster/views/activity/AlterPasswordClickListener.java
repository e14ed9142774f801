/*
 * Forwards a click on its view to alterPassword on the password activity passed in at
 * construction.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class AlterPasswordClickListener implements View.OnClickListener {
    final AlterPasswordActivity activity;

    AlterPasswordClickListener(AlterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alterPassword();
    }
}
