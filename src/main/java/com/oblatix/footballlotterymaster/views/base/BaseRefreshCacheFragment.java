package com.oblatix.footballlotterymaster.views.base;

import android.support.v4.widget.SwipeRefreshLayout;

import com.oblatix.xiongmaocaiqiu.R;

/**
 *  v4 swipe refresh layout的封装
 *
 */
public abstract class BaseRefreshCacheFragment extends BaseCacheFragment implements
	SwipeRefreshLayout.OnRefreshListener{
	private SwipeRefreshLayout refreshLayout;

	public final void setRefreshing(boolean refreshing) {
		refreshLayout.setRefreshing(refreshing);
	}

	protected final boolean isRefreshing() {
		return refreshLayout.isRefreshing();
	}

	protected final void initRefreshLayout() {
		// Searches the cached root from getView, so call this only after onCreateView has set rootView, for example
		// from initViews.
		refreshLayout = (SwipeRefreshLayout) getView()
				.findViewById(R.id.swipeRefreshLayout);
		refreshLayout.setOnRefreshListener(this);
		// setup swipe layout
		refreshLayout.setColorSchemeResources(R.color.colorPrimary);
	}

	protected final boolean isRefreshEnabled() {
		return refreshLayout.isEnabled();
	}

	public final void disableRefresh() {
		refreshLayout.setEnabled(false);
	}

	public final void enableRefresh() {
		refreshLayout.setEnabled(true);
	}
}
