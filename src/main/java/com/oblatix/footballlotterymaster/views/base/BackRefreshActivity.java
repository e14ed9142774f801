/*
 * Adds one SwipeRefreshLayout to the back-enabled base activity. initRefreshLayout finds it by id
 * and registers the activity as its refresh listener, and the other methods read or set its
 * refreshing and enabled state. Those methods use the field without a null check, so
 * initRefreshLayout must run first, after the content view is set.
 */
package com.oblatix.footballlotterymaster.views.base;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;

import com.oblatix.xiongmaocaiqiu.R;

/**
*  v4 swipe refresh layout的封装，只有一个refreshLayout的一般处理
*
*/
public abstract class BackRefreshActivity extends BackActivity implements
		SwipeRefreshLayout.OnRefreshListener {
	private SwipeRefreshLayout refreshLayout;

	public final void setRefreshing(boolean refreshing) {
		refreshLayout.setRefreshing(refreshing);
	}

	protected final boolean isRefreshing() {
		return refreshLayout.isRefreshing();
	}

	protected final void initRefreshLayout() {
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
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

	/**
	 * 显示确认对话框
	 * @param listener
	 */
	protected void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
		// The cancel button has a null listener, so it only closes the dialog.
		new AlertDialog.Builder(this).setMessage(message)
				.setPositiveButton("确定", listener).setNegativeButton("取消", null).show();
	}

}
