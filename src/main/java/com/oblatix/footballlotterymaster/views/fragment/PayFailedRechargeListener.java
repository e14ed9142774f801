/*
 * After a failed payment, this click handler opens the recharge screen and then dismisses the
 * payment-failed fragment.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.content.Intent;
import android.view.View;

import com.oblatix.footballlotterymaster.views.activity.RechargeActivity;

class PayFailedRechargeListener implements View.OnClickListener {
    final PayFailedFragment fragment;

    PayFailedRechargeListener(PayFailedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), RechargeActivity.class));
        fragment.dismiss();
    }
}
