/*
 * Base fragment that builds its view once and keeps it. onCreateView inflates getLayoutId and runs
 * initViews only while rootView is null, then hands back the same view, and getView returns that
 * cached view. onCreate calls initArguments, then builds a toast helper, an inflater and an
 * indeterminate, non-cancelable progress dialog. Toasts show only while the fragment is added.
 * onDestroy calls reloadData first, then dismisses and drops the dialog, so later progress calls
 * do nothing.
 */
package com.oblatix.footballlotterymaster.views.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblatix.footballlotterymaster.common.umeng.UmengFragment;
import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.model.RetResult;
import com.oblatix.footballlotterymaster.ui.widget.ToastHelper;
import com.oblatix.xiongmaocaiqiu.R;

public abstract class BaseCacheFragment extends UmengFragment{

	//页面View
	protected View rootView;

	/**
	 * Returns the cached rootView instead of the framework's view, so it is non-null once
	 * onCreateView has run with a container, and it keeps returning that view afterwards.
	 */
	@Override
	public View getView(){
		return rootView;
	}

	/*progress代替*/
	private ProgressDialog progressDialog;
	//显示自动消息。带时间
	ToastHelper toast;

	//页面解析器
	public LayoutInflater inflater;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initArguments runs before super.onCreate, so argument fields are set before the helpers below
		// are built.
		initArguments();
		//执行基础
		super.onCreate(savedInstanceState);

		//提示
		toast = new ToastHelper(getActivity());

		inflater = LayoutInflater.from(getActivity());

		/*
		 * progress获取
		 */
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
	}

	@Override
	public void onDestroy(){
		// reloadData runs before the dialog is released and before super.onDestroy, so a subclass
		// can still use progress calls inside it.
		reloadData();

		// The dialog is dismissed and nulled before super.onDestroy, so later progress calls become
		// no-ops.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}

	/*进度条*/
	public void showProgress(boolean show) {
		updateProgress(show, "");
	}

	/**
	 * Switches the dialog to determinate and sets its progress to 30. Nothing in this class
	 * switches it back to indeterminate.
	 */
	protected void showDeterminateProgress() {
		if (progressDialog != null) {
			progressDialog.setIndeterminate(false);
			progressDialog.setProgress(30);
		}
	}

	protected void updateProgress(boolean show, String message) {

		/*
		 * progress调节
		 */
		if (progressDialog != null) {
			if (show) {
				progressDialog.setMessage(message);
				progressDialog.show();
			} else {
				progressDialog.hide();
			}
		}
	}

	//设置进度信息
	protected void showProgressMessage(int resourceId) {
		updateProgress(true, getString(resourceId));
	}
	protected void showProgressMessage(String message) {
		updateProgress(true, message);
	}

	// 判断progress
	protected boolean isProgressShowing(){
		// There is no null check here, so call this only before onDestroy has released the dialog.
		return progressDialog.isShowing();
	}

	/**
	 * Empty hook that nothing in this class calls.
	 */
	protected void onPostInit() {
	}

	protected abstract void initViews();

	public abstract void reloadData();

	/**
	 * 初始化参数，给fragment传参数
	 */
	public abstract void initArguments();


	/**
	 * Empty hook for subclasses that nothing in this class calls.
	 */
	public void onLazyLoad() {
	}

	/**
	 * 显示一个基本的带有确定的对话框
	 */
	protected void showDialog(String title, String message,
			DialogInterface.OnClickListener listener) {
		// The cancel button has a null listener and only closes the dialog. Both showDialog forms
		// use fixed button labels.
		new AlertDialog.Builder(getActivity()).setTitle( title).setMessage( message).setPositiveButton("确定",listener).setNegativeButton("取消",null).show();
	}

	/**
	 * 显示一个基本的对话框
	 */
	protected void showDialog(String message, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton("确定",listener).setNegativeButton("取消",null).show();
	}

	/**
	 * 显示一条消息
	 */
	protected void showToast(int resourceId) {
		// 如果页面还是依附其Activity的状态的时候进行信息展示
		if (isAdded() && toast != null) {
			toast.showAtBottomRes(resourceId);
		}
	}

	/**
	 * 显示一条消息
	 */
	public void showToast(String message) {
		// 如果页面还是依附其Activity的状态的时候进行信息展示
		if (isAdded() && toast != null) {
			toast.showAtBottom(message);
		}
	}

	/**
	 * 显示一条错误信息通知
	 */
	protected void showErrorToast(int resourceId) {
		// 如果页面还是依附其Activity的状态的时候进行信息展示
		if (isAdded() && toast != null) {
			toast.showAtCenterRes(resourceId);
		}
	}

	/**
	 * 显示一条错误信息通知
	 */
	public void showErrorToast(String message) {
		// 如果页面还是依附于Activity的状态的时候进行信息展示
		if (isAdded() && toast != null) {
			toast.showAtCenter(message);
		}
	}

	public void handleRetResult(RetResult retResult) {
		// Same code handling as BaseActivity, with getContext() as the context for the login jump. retMsg
		// must not be null.
		if (retResult.retCode == 65538) {
			showErrorToast(R.string.wrong_phone);
		} else if (retResult.retCode == 65546) {
			CommonUtil.gotoLoginNewTask(getContext());
		} else {
			final String retMessage = retResult.retMsg;
			if (!retMessage.isEmpty()) {
				showToast(retMessage);
			}
		}
	}

	public void showNetworkError(Context context) {
		// The connectivity check uses the passed context, not getActivity. A null context counts
		// as no network and shows no_network.
		if (isNetworkAvailable(context)) {
			showErrorToast(R.string.web_server_error);
		} else {
			showErrorToast(R.string.no_network);
		}
	}

	// 检查网络连接状态
	protected boolean isNetworkAvailable(Context context) {
		if (context != null) {
			//获取网络连接管家
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null) {
				return info.isAvailable();
			}
		}
		return false;
	}

	protected abstract int getLayoutId();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null container this returns null and leaves rootView untouched, so no view is
		// created.
		View view = null;
		// 如果有需要加载的页面
		if (container != null) {
			// 如果页面尚未创建，进行页面的解析和创建
			if (this.rootView == null) {
				// Inflation and initViews happen only on the first call with a container. Later
				// calls reuse the same view and its state, so initViews runs once per fragment
				// instance.
				this.rootView = inflater.inflate(getLayoutId(),
						container, false);
				initViews();
			}
			// 如果页面已有父布局，先从中移除
			if (this.rootView.getParent() != null) {
				((ViewGroup) this.rootView.getParent())
						.removeView(this.rootView);
			}
			view = this.rootView;
		}
		return view;
	}
}
