/*
 * A WebView with a thin horizontal progress bar, driven by page-load progress through
 * ProgressChromeClient and moved as the page scrolls so it stays at the top of the visible area.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {
    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // As an AbsoluteLayout child, the bar spans the width, is 3 px tall and starts at x 0, y 0
        // of the content.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 3, 0, 0));
        addView(progressBar);
        // A later setWebChromeClient replaces this client: such a client extends ProgressChromeClient to keep the bar moving.
        setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Children of a WebView scroll with its content, so the bar follows the scroll offset:
        // scrolling to t 500 puts it at y 500, the top of the visible area.
        AbsoluteLayout.LayoutParams lp=(AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x=l;
        lp.y=t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class ProgressChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; any lower value shows it again and sets its level.
            if (newProgress==100){
                progressBar.setVisibility(GONE);
            }
            else {
                if (progressBar.getVisibility()==GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
