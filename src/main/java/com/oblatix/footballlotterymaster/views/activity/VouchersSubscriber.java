/*
 * Fills in the recharge screen's coupon line from the voucher list reply. It records the number of
 * vouchers in couponCount and shows it in ticketView.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.text.Html;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.VouchersResult;

import rx.Subscriber;

class VouchersSubscriber extends Subscriber {
    final RechargeActivity activity;

    VouchersSubscriber(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handleVouchers((HttpResult<VouchersResult>) o);
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Errors are ignored, so ticketView and couponCount keep whatever they held.
     */
    @Override
    public void onError(Throwable e) {

    }

    public void handleVouchers(HttpResult<VouchersResult> result) {
        if (result.header.retResult.retCode == 0) {
            // A nonzero retCode also leaves both unchanged. With three vouchers, for example, the
            // number 3 is placed inside the coloured HTML label.
            if (result.body.voucher_list.size() > 0) {
                activity.couponCount = result.body.voucher_list.size();
                String str = "<font color='#3d4045'>有" + result.body.voucher_list.size() + "张优惠券</font>";
                activity.ticketView.setText(Html.fromHtml(str));
            } else {
                activity.couponCount = 0;
                activity.ticketView.setText("暂无可用优惠券");
            }
        }
    }
}
