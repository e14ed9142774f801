/*
 * Records the footer's height after a layout pass and unregisters itself, so it runs only once.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.annotation.TargetApi;
import android.view.ViewTreeObserver;

import com.oblatix.footballlotterymaster.common.util.CommonUtil;

class FooterLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ListFooter footer;

	FooterLayoutListener(ListFooter footer) {
		this.footer = footer;	
	}

	@Override
	@TargetApi(16)
	public void onGlobalLayout() {
		// The remove method was renamed in API 16, so the older name is used below that level.
		if (CommonUtil.isJellyBeanOrLater()) {
			footer.footerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			footer.footerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		// ListFooter.hide uses this height as a negative top padding to collapse the footer.
		footer.footerHeight = footer.footerLayout.getHeight();
	}
}
