/*
 * Checks the in-app web page. The url extra is loaded, and the chrome client's progress drives the
 * progress bar that ProgressWebView holds as its first child. The received title fills the title
 * bar, and back steps through the web history before closing the page. A download link is handed
 * to an ACTION_VIEW intent. The callbacks are invoked directly on the clients the shadow captured,
 * because Robolectric's WebView loads nothing itself.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.ui.widget.ProgressWebView;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** Job 17: the page's link is loaded, its title shown, its progress drawn and hidden, back goes through its history. */
    @Test
    public void pageShowsItsTitleAndProgressAndBackStepsThroughItsHistory() {
        String guide = "http://www.share.example/gw/guide.html";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", guide)).setup().get();
        ProgressWebView webView = page.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(guide, shadow.getLastLoadedUrl());

        WebChromeClient chrome = shadow.getWebChromeClient();
        // The progress bar is the web view's child 0.
        ProgressBar bar = (ProgressBar) webView.getChildAt(0);
        // Below 100 the bar is visible and shows the value; at 100 it is hidden.
        chrome.onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        chrome.onReceivedTitle(webView, "新手指南");
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("新手指南", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());

        // Two history entries make the second page current. The first back goes back inside the
        // view, leaving no earlier entry, so the second back finishes the activity and goBack
        // stays at one call.
        shadow.pushEntryToHistory(guide);
        shadow.pushEntryToHistory("http://www.share.example/gw/guess.html");
        back(page);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        back(page);
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(page.isFinishing());
    }

    /** A download over https opens in the browser as one over http does. */
    @Test
    public void downloadOverHttpsOpensInTheBrowser() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "http://www.share.example/gw/guide.html")).setup().get();
        String apk = "https://www.share.example/app.apk";
        // The https link takes the same path as an http one: the listener starts a view intent
        // with the link as its data.
        shadowOf((ProgressWebView) page.findViewById(R.id.webView)).getDownloadListener()
                .onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 1024);
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(apk, open.getDataString());
    }

    /**
     * Back is sent as both a down and an up event, as the key really arrives.
     */
    private static void back(WebViewActivity page) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
