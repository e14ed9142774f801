/*
 * Shows a payment web page. initViews takes the "url" intent extra, and initData loads that
 * address into a JavaScript-enabled WebView while hiding the ProgressWebView from the same layout;
 * the back row and the back key both close the screen.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.ui.widget.ProgressWebView;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

public class PayWebViewActivity extends BackActivity {
    private WebView webView;
    private String url;
    private ProgressWebView progressWebView;
    private TextView titleTv;
    private LinearLayout backLayout;



    @Override
    protected void initData() {
        webView = (WebView) findViewById(R.id.mWebview);
        webView.setVisibility(View.VISIBLE);
        progressWebView = (ProgressWebView) findViewById(R.id.webView);
        progressWebView.setVisibility(View.GONE);
        WebSettings setting = webView.getSettings();
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setJavaScriptEnabled(true);
        setting.setUseWideViewPort(true);
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // An empty HTML document is loaded first, and the loadUrl call below replaces it with url.
        webView.loadDataWithBaseURL(null, "",
                "text/html", "utf-8", null);

        // Setting the client before loadUrl makes the first navigation already go through
        // PayWebViewClient.
        webView.setWebViewClient(new PayWebViewClient(this));
        // url must have been read in initViews before this point.
        webView.loadUrl(url);
        getSupportActionBar().hide();

        titleTv = (TextView)findViewById(R.id.titleTv);

        backLayout = (LinearLayout) findViewById(R.id.backIv);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(new PayWebViewCloseListener(this));

    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViews() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }



}
