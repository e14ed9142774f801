/*
 * Keeps every link inside the WebView: returning false from shouldOverrideUrlLoading lets the
 * WebView load the URL itself.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {

    final WebViewActivity activity;

    WebViewUrlClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
