/*
 * Handles a tap on the footer's load-more text: it asks the listener for the next page, then
 * switches the footer to its spinner.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.view.View;

class FooterRetryClickListener implements View.OnClickListener {
	final ListFooter footer;
	final ListFooter.LoadMoreListener listener;

	FooterRetryClickListener(ListFooter footer, ListFooter.LoadMoreListener listener) {
		this.footer = footer;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onLoadMore();
		footer.showLoading();
	}
}
