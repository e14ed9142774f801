/*
 * Close handler for MyDialog. When the dialog's flag is 1, it also finishes the static
 * InviteCodeActivity instance before dismissing; any other flag only dismisses the dialog.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;

import com.oblatix.footballlotterymaster.views.activity.InviteCodeActivity;

class InviteCodeDismissListener implements View.OnClickListener {
    final MyDialog dialog;

    InviteCodeDismissListener(MyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.flag == 1) {
            InviteCodeActivity.instance.finish();
        }

        dialog.dismiss();
    }
}
