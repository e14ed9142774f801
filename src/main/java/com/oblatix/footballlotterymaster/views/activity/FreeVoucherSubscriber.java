/*
 * Loads the free voucher list into TicketActivity: both the success and error paths hide the
 * loading layout first, and a zero return code replaces useList with the received vouchers before
 * the adapter is notified.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.VouchersResult;

import rx.Subscriber;

class FreeVoucherSubscriber extends Subscriber {

    final TicketActivity activity;

    FreeVoucherSubscriber(TicketActivity activity) {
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
        applyFreeVouchers((HttpResult<VouchersResult>) result);
    }

    public void applyFreeVouchers(HttpResult<VouchersResult> result) {
        ViewVisibilityUtil.hide(activity.loadingLayout);
        if (result.header.retResult.retCode == 0) {
            // The list is cleared even when the new one is empty, so an empty reply shows the
            // empty layout over an empty list rather than over old entries.
            activity.useList.clear();
            if (result.body.freeVoucherList.isEmpty()) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                activity.emptyLayout.setVisibility(View.GONE);
            }
            activity.useList.addAll(result.body.freeVoucherList);
            activity.ticketAdapter.notifyDataSetChanged();
        } else {
            // A non-zero code leaves useList and the empty layout untouched.
            activity.handleRetResult(result.header.retResult);
        }
    }

}
