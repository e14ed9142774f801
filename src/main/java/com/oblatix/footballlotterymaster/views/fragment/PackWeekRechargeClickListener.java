/*
 * Confirm handler for the weekly package dialog. When the dialog's enough flag is true, it calls
 * PackWeekActivity.queryFollowPackage to pay with coins; otherwise it opens the recharge screen.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.content.Intent;
import android.view.View;

import com.oblatix.footballlotterymaster.views.activity.PackWeekActivity;
import com.oblatix.footballlotterymaster.views.activity.RechargeActivity;

class PackWeekRechargeClickListener implements View.OnClickListener {
    final PackWeekDialog dialog;

    PackWeekRechargeClickListener(PackWeekDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.enough) {
            // 花币
            PackWeekActivity.queryFollowPackage();
        } else {
            // 充值
            dialog.startActivity(new Intent(dialog.getActivity(), RechargeActivity.class));
        }

        // The dialog is dismissed on both branches, after the follow-up action has started.
        dialog.dismiss();
    }
}
