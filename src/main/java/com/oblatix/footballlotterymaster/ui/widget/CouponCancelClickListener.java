/*
 * Closes the coupon dialog when its cancel icon is tapped. The builder reference is kept, but the
 * click only dismisses the dialog it was given.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.view.View;

class CouponCancelClickListener implements View.OnClickListener {
    final CouponDialog.CouponDialogBuilder builder;
    final CouponDialog dialog;
    CouponCancelClickListener(CouponDialog.CouponDialogBuilder couponDialogBuilder, CouponDialog couponDialog) {
        builder = couponDialogBuilder;
        dialog = couponDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
