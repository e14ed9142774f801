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
        fragment.a(new Intent(fragment.r(), RechargeActivity.class));
        fragment.a();
    }
}
