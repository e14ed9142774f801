/*
 * Extends the inner chrome client of ProgressWebView and copies each received page title into the
 * activity's title view after the parent's handling runs.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.webkit.WebView;

import com.oblatix.footballlotterymaster.ui.widget.ProgressWebView;

class WebViewChromeClient extends ProgressWebView.ProgressChromeClient {

    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity, ProgressWebView webView) {
        // The qualified super call binds this inner-class instance to the given ProgressWebView.
        webView.super();
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleView.setText(title);
    }
}
