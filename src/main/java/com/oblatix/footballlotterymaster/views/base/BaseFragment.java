package com.oblatix.footballlotterymaster.views.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblatix.footballlotterymaster.common.umeng.UmengFragment;
import com.oblatix.footballlotterymaster.ui.widget.ToastHelper;

/**
 * Inflates a new root view on every call to onCreateView(LayoutInflater, ...), and runs initData from onViewCreated(View,
 * Bundle).
 */
public abstract class BaseFragment extends UmengFragment {

	protected View rootView;

	/**
	 * 加载页面的进度条，为无进度条类型
	 */
	private ProgressDialog progressDialog;

	/**
	 * 提示弹窗
	 */
	ToastHelper toast;
	/**
	 * layout解析器
	 */
	protected LayoutInflater inflater;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initArguments runs before super.onCreate, so argument fields are set before the helpers below
		// are built.
		initArguments();
		super.onCreate(savedInstanceState);
		toast = new ToastHelper(getActivity());
		inflater = LayoutInflater.from(getActivity());
		//设置进度条
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setIndeterminate(true);
		// The dialog is not cancelable by back, so callers must hide it with showProgress(false).
		progressDialog.setCancelable(false);
	}

	@Override
	public void onDestroy() {
		//隐藏进度条
		if (progressDialog != null) {
			// The dialog is dismissed and nulled before super.onDestroy, so later progress calls become
			// no-ops.
			progressDialog.dismiss();
			progressDialog = null;
		}

		super.onDestroy();
	}

	//是否显示进度条
	protected void showProgress(boolean show) {
		updateProgress(show, "");
	}

	protected void showDeterminateProgress() {
		if (progressDialog != null) {
			progressDialog.setIndeterminate(false);
			// Switches to a determinate bar fixed at 30, and the switch persists for later
			// showProgress calls.
			progressDialog.setProgress(30);
		}
	}


	//显示进度条
	protected void updateProgress(boolean show, String message) {
		if (progressDialog != null) {
			if (show) {
				progressDialog.setMessage(message);
				progressDialog.show();
			} else {
				progressDialog.hide();
			}
		}
	}

	protected void showProgressMessage(int resourceId) {
		updateProgress(true, getString(resourceId));
	}

	protected void showProgressMessage(String message) {
		updateProgress(true, message);
	}

	//前置处理方法
	protected void onPreInit() {
	}

	//后置处理方法
	protected void onPostInit() {
	}

	public abstract void initArguments();

	protected abstract int getLayoutId();

	public abstract void initViews();

	protected abstract void initData();

	/**
	 * 显示一个基本的带有确定的对话框
	 */
	protected void showDialog(String title, String message,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
				.setPositiveButton("确定", listener).setNegativeButton("取消", null).show();
	}

	/**
	 * 显示一条消息
	 */
	protected void showToast(int resourceId) {
		// The toast is skipped when isAdded() returns false or before onCreate has created the helper.
		if (isAdded() && toast != null) {
			toast.showAtBottomRes(resourceId);
		}
	}

	/**
	 * 显示一条消息
	 */
	protected void showToast(String message) {
		if (isAdded() && toast != null) {
			toast.showAtBottom(message);
		}
	}

	/**
	 * 显示一条错误信息通知
	 */
	protected void showErrorToast(int resourceId) {
		if (isAdded() && toast != null) {
			toast.showAtCenterRes(resourceId);
		}

	}

	/**
	 * 显示一条错误信息通知
	 */

	protected void showErrorToast(String message) {
		if (isAdded() && toast != null) {
			toast.showAtCenter(message);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with attachToRoot false returns the inflated layout itself, and this also
		// works when container is null.
		rootView = inflater.inflate(getLayoutId(),
				container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// initData runs every time a view is created, not once per fragment.
		initData();
	}

}
