/*
 * Closes PayWebViewActivity when the view it is attached to is clicked.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class PayWebViewCloseListener implements View.OnClickListener {
    final PayWebViewActivity activity;

    PayWebViewCloseListener(PayWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
