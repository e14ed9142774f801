/*
 * Close handler for MyDialog. When the dialog's flag is 2, it also finishes the static
 * PackWeekActivity instance before dismissing; any other flag only dismisses the dialog.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;

import com.oblatix.footballlotterymaster.views.activity.PackWeekActivity;

class PackWeekDismissListener implements View.OnClickListener {
    final MyDialog dialog;

    PackWeekDismissListener(MyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.flag == 2) {
            PackWeekActivity.instance.finish();
        }

        dialog.dismiss();
    }
}
