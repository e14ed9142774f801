/*
 * An empty click handler: registering it makes the footer layout clickable, so taps on it are
 * consumed.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.view.View;

class FooterNoopClickListener implements View.OnClickListener {
	final ListFooter footer;

	FooterNoopClickListener(ListFooter footer) {
		this.footer = footer;
	}

	@Override
	public void onClick(View v) {
	}
}
