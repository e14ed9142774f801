/*
 * Click listener that dismisses the PayFailedFragment it was built with and takes no other action.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;

class PayFailedCancelListener implements View.OnClickListener {
    final PayFailedFragment fragment;

    PayFailedCancelListener(PayFailedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
