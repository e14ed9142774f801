/*
 * Finishes WebViewActivity when the bound view is clicked, leaving any result unset.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class WebViewCloseClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    WebViewCloseClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
