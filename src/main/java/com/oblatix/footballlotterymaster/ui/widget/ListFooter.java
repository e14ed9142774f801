/*
 * Manages a list footer that shows a load-more text, a spinner, or nothing. attach must run first:
 * it inflates the footer, adds it to the ListView and hides it, and until then every show or hide
 * call returns early. updateFromResponse and updatePaging map a request's outcome onto one of the
 * three states.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.oblatix.xiongmaocaiqiu.R;

public class ListFooter {

	public interface LoadMoreListener {
		public void onLoadMore();
	}

	/**
	 * FooterLayoutListener fills this after a layout pass, and it stays 0 until then.
	 */
	int footerHeight;
	View footerLayout;

	View loadMoreText;

	View progressBar;

	public int getFooterHeight() {
		// Reads the view's current height, not the cached footerHeight.
		return footerLayout == null ? 0 : footerLayout.getHeight();
	}

	public void attach(ListView listView, LayoutInflater inflater,
			LoadMoreListener listener) {
		View rootView = inflater.inflate(R.layout.listview_foot, null, false);

		footerLayout = rootView.findViewById(R.id.layout);
		footerLayout.setOnClickListener(new FooterNoopClickListener(this));

		loadMoreText = rootView.findViewById(R.id.textView);
		loadMoreText.setOnClickListener(new FooterRetryClickListener(this,
				listener));

		progressBar = rootView.findViewById(R.id.progressBar);

		listView.addFooterView(rootView);

		// The footer starts hidden until the first show call.
		footerLayout.setVisibility(View.GONE);
		footerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new FooterLayoutListener(this));
	}

	public void showLoading() {
		updateFooter(true, true);
	}

	public void showLoadMore() {
		updateFooter(true, false);
	}

	public void hide() {
		updateFooter(false, true);
	}

	private void updateFooter(boolean visible, boolean loading) {
		if (footerLayout == null) {
			return;
		}

		if (visible) {
			footerLayout.setVisibility(View.VISIBLE);
			// Clears any negative padding that hide applied earlier.
			footerLayout.setPadding(0, 0, 0, 0);

			if (loading) {
				loadMoreText.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.VISIBLE);
			} else {
				loadMoreText.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
			}
		} else {
			footerLayout.setVisibility(View.INVISIBLE);
			// A negative top padding equal to the measured height pulls the footer out of view
			// while it stays attached as a footer row.
			footerLayout.setPadding(0, -footerHeight, 0, 0);
		}
	}

	public void updateFromResponse(int httpStatus, boolean isDoRequest,
			int count) {
		// When isDoRequest is set the footer hides; otherwise status 200 shows the spinner, and
		// any other status shows the retry text only if count is above 0.
		if (isDoRequest) {
			hide();
		} else if (httpStatus == 200) {
			showLoading();
		} else {
			if (count > 0) {
				showLoadMore();
			} else {
				hide();
			}
		}
	}

	public void updatePaging(int retCode, int totalCount, int pageSize,
			int pagesLoaded, int rowsShown) {
		// Callers pass (retCode, total count, page size, pages loaded, rows shown), so this is total
		// count / page size <= pages loaded, e.g. 25 / 10 = 2.5: once every page is in, the footer
		// hides.
		if ((double) totalCount / pageSize <= pagesLoaded) {
			hide();
		} else if (retCode == 0) {
			showLoading();
		} else if (rowsShown > 0) {
			showLoadMore();
		} else {
			hide();
		}
	}
}
