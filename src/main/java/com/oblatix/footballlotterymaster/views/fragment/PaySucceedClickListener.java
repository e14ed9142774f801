/*
 * After a successful payment, this click handler opens the forecast detail screen with the
 * fragment's comId as the "id" extra, then dismisses the payment-succeeded fragment.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.content.Intent;
import android.view.View;

import com.oblatix.footballlotterymaster.views.activity.ForecastDetailActivity;

class PaySucceedClickListener implements View.OnClickListener {
    final PaySucceedFragment fragment;

    PaySucceedClickListener(PaySucceedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), ForecastDetailActivity.class).putExtra("id", fragment.comId));
        fragment.dismiss();
    }
}
