package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;

class PayFailedClickListener implements View.OnClickListener {
    final PayFailedFragment fragment;

    PayFailedClickListener(PayFailedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
