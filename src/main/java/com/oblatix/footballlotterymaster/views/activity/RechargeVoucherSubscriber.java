/*
 * Loads the voucher list into TicketActivity. onNext and onError both hide loadingLayout, because
 * onCompleted does nothing. A reply with retCode 0 replaces activity.vouchers and toggles the
 * empty, use and not-use layouts; any other reply goes to the activity's handleRetResult.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.VouchersResult;

import rx.Subscriber;

/**
 * Refills vouchers from the reply and lets the activity split them with classifyVouchers.
 */
class RechargeVoucherSubscriber extends Subscriber {

    /**
     * Owner of the vouchers list and of every layout that this subscriber shows or hides.
     */
    final TicketActivity activity;

    RechargeVoucherSubscriber(TicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ViewVisibilityUtil.hide(activity.loadingLayout);
        activity.showNetworkError(activity.getApplicationContext());
    }

    @Override
    public void onNext(Object result) {
        applyVouchers((HttpResult<VouchersResult>) result);
    }

    public void applyVouchers(HttpResult<VouchersResult> result) {
        ViewVisibilityUtil.hide(activity.loadingLayout);
        if (result.header.retResult.retCode == 0) {
            // Clearing first keeps old and new vouchers from mixing; for example, 3 old and 2 new
            // vouchers leave exactly 2 in the list.
            activity.vouchers.clear();
            // On an empty reply vouchers ends up cleared and classifyVouchers is not called.
            // The use and not-use layouts also keep their previous visibility.
            if (result.body.voucher_list.isEmpty()) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.emptyLayout.setVisibility(View.GONE);
                activity.vouchers.addAll(result.body.voucher_list);
                activity.useLayout.setVisibility(View.VISIBLE);
                activity.notUseLayout.setVisibility(View.VISIBLE);
                // Runs only after vouchers has been refilled and both layouts have been made
                // visible.
                activity.classifyVouchers();
            }
        } else {
            // A non-zero code leaves vouchers and every layout untouched, apart from the
            // loadingLayout already hidden above.
            activity.handleRetResult(result.header.retResult);
        }
    }

}
