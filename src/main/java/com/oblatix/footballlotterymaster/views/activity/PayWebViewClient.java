/*
 * Keeps http and https links inside PayWebViewActivity's WebView and hands any other scheme to the
 * system as an ACTION_VIEW intent.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient extends WebViewClient {
    final PayWebViewActivity activity;

    PayWebViewClient(PayWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the page itself. The check is case-sensitive, so
        // "HTTP:" goes to the intent branch. If no app can open the scheme, startActivity throws
        // ActivityNotFoundException.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        // Otherwise allow the OS to handle it
        else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(url));
            activity.startActivity(intent);
            return true;
        }

    }
}
