package com.oblatix.footballlotterymaster.views.base;

import android.support.v4.widget.SwipeRefreshLayout;

import com.oblatix.xiongmaocaiqiu.R;

public abstract class BaseRefreshFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener {

	private SwipeRefreshLayout refreshLayout;

	protected final void setRefreshing(boolean refreshing) {
		refreshLayout.setRefreshing(refreshing);
	}

	protected final boolean isRefreshing() {
		return refreshLayout.isRefreshing();
	}

	protected final void initRefreshLayout() {
		// Call this only once getView() returns a view that holds swipeRefreshLayout. Otherwise the
		// lookup or the cast fails.
		refreshLayout = (SwipeRefreshLayout) getView()
				.findViewById(R.id.swipeRefreshLayout);
		refreshLayout.setOnRefreshListener(this);

		// setup swipe layout
		refreshLayout.setColorSchemeResources(R.color.colorPrimary);
	}

	protected final boolean isRefreshEnabled() {
		return refreshLayout.isEnabled();
	}

	protected final void disableRefresh() {
		refreshLayout.setEnabled(false);
	}

	protected final void enableRefresh() {
		refreshLayout.setEnabled(true);
	}
}
