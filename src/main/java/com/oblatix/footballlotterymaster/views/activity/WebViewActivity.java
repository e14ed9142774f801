/*
 * Shows the page whose address arrives in the url extra inside a ProgressWebView, with JavaScript
 * and DOM storage on and caching off. The back key steps back through the web history before it
 * closes the screen. initData loads url, so initViews has to run first.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.ui.widget.ProgressWebView;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

/**
 * 网页视图
 */
public class WebViewActivity extends BackActivity {
	TextView titleView;
    private String url;
    private ProgressWebView webView;
	private LinearLayout backView;

    @Override
    protected void initData() {

		getSupportActionBar().hide();
		titleView = (TextView) findViewById(R.id.titleTv);

		backView = (LinearLayout) findViewById(R.id.backIv);

		backView.setVisibility(View.VISIBLE);

		backView.setOnClickListener(new WebViewCloseClickListener(this));
        webView = (ProgressWebView) findViewById(R.id.webView);
        webView.setVisibility(View.VISIBLE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE fetches every resource from the network instead of using the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        
        webView.setDownloadListener(new WebViewDownloadListener(this));

		WebViewChromeClient chromeClient = new WebViewChromeClient(this, webView);
		webView.setWebChromeClient(chromeClient);

        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewUrlClient(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViews() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the back key with web history goes back a page. Every other key, and back on the
        // first page, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
