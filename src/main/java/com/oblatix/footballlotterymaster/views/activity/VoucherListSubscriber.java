/*
 * Loads the voucher list for InviteCodeActivity, replacing the contents of activity.vouchers and
 * refreshing its adapter.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.VouchersResult;

import rx.Subscriber;

class VoucherListSubscriber extends Subscriber {

    final InviteCodeActivity activity;

    VoucherListSubscriber(InviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object response) {
        handleVoucherResult((HttpResult<VouchersResult>) response);
    }

    public void handleVoucherResult(HttpResult<VouchersResult> response) {
        int retCode = response.header.retResult.retCode;
        if (retCode == 0) {
            // The list is cleared first, so each reply replaces the earlier vouchers rather than
            // adding to them; an empty reply hides the list view.
            activity.vouchers.clear();
            if(response.body.voucher_list.isEmpty()) {
                activity.listView.setVisibility(View.GONE);
            } else {
                activity.listView.setVisibility(View.VISIBLE);
            }
            activity.vouchers.addAll(response.body.voucher_list);
            activity.adapter.notifyDataSetChanged();
        } else {
            // A nonzero return code shows the server's retMsg as a toast, while network errors are
            // ignored and leave the list unchanged.
            activity.showErrorToast(response.header.retResult.retMsg);
        }

    }

}
