/*
 * Sends the user from the coupon dialog to the new-user gift screen, then closes the dialog.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Intent;
import android.view.View;

import com.oblatix.footballlotterymaster.views.activity.NewUserGiftActivity;

class CouponUseClickListener implements View.OnClickListener {
    final CouponDialog.CouponDialogBuilder builder;
    final CouponDialog dialog;

    CouponUseClickListener(CouponDialog.CouponDialogBuilder couponDialogBuilder, CouponDialog couponDialog) {
        builder = couponDialogBuilder;
        dialog = couponDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The builder's context starts the activity, so the gift screen is launched from whatever
        // context built the dialog, and only then is the dialog dismissed.
        intent.setClass(builder.context, NewUserGiftActivity.class);
        builder.context.startActivity(intent);
        dialog.dismiss();
    }
}
