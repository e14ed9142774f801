/*
 * Sets a view's visibility; hide uses GONE, so the view also gives up its layout space rather than
 * just turning invisible.
 */
package com.oblatix.footballlotterymaster.common;

import android.view.View;

/**
 * Shows and hides views such as the loading layout of a list screen.
 */
public class ViewVisibilityUtil {

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
