/*
 * Common base for the app's activities. onCreate builds a toast helper, an indeterminate,
 * non-cancelable progress dialog and the inflater, then sets the layout from getLayoutId and calls
 * initViews and initData in that order. Subclasses, their listeners and their subscribers use
 * these helpers to show progress, dialogs and toasts, and to turn a server RetResult or a failed
 * request into feedback for the user. The progress dialog lives until onDestroy dismisses and
 * clears it, and after that progress calls do nothing.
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

import com.oblatix.footballlotterymaster.common.umeng.UmengActivity;
import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.model.RetResult;
import com.oblatix.footballlotterymaster.ui.widget.ToastHelper;
import com.oblatix.xiongmaocaiqiu.R;

public abstract class BaseActivity extends UmengActivity {

	/**
	 * 加载页面的进度条
	 */
	private ProgressDialog progressDialog;

	/**
	 * 弹窗
	 */
	ToastHelper toast;

	/**
	 * layout解析器
	 */
	public LayoutInflater inflater;

	/**
	 * Activity初始化onCreate方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置弹窗
		toast = new ToastHelper(this);
		//设置一个进度条
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		// Not cancelable, so the dialog stays up until code hides it with showProgress(false).
		progressDialog.setCancelable(false);

		inflater = getLayoutInflater();
		// The helpers exist before the layout and the hooks, so initViews and initData can already
		// show toasts and progress. initData runs after initViews, so it can use the views found
		// there.
		setContentView(getLayoutId());
		initViews();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}

	/**
	 * 额外的初始化工作
	 */
	protected void onExtraInit() {
	}

	/**
	 * Empty hook. ConsumeLogSubscriber calls it after a refresh that returns a non-zero code.
	 */
	public void onSetup() {
	}

	//设置页面进度
	public void showProgress(boolean show) {
		updateProgress(show, "");
	}

	//更新当前页面进度
	protected void updateProgress(boolean show, String message) {

		if (progressDialog != null) {
			if (show) {
				progressDialog.setMessage(message);
				progressDialog.show();
			} else {
				// hide keeps the dialog for the next show. Only onDestroy dismisses it.
				progressDialog.hide();
			}
		}
	}

	protected void updateProgress(boolean show, int resourceId) {
		updateProgress(show, getString(resourceId));
	}

	public void showProgressMessage(String message) {
		updateProgress(true, message);
	}

	public void showProgressMessage(int resourceId) {
		updateProgress(true, getString(resourceId));
	}

	/**
	 * 显示一个基本的带有确定的对话框
	 */
	protected void showDialog(String title, String message,
			DialogInterface.OnClickListener okListener) {
		showDialog(title, message, okListener, null);
	}


	/**
	 * 显示一个基本的带有确定和取消的对话框
	 */
	protected void showDialog(String title, String message,
			DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener) {
		showDialog(title, message, okListener, cancelListener, "确定", "取消");
	}


	/**
	 * 显示一个基本的带有带有自定义button名字的对话框
	 */
	protected void showDialog(String title, String message,
			DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener,
			String okText, String cancelText) {
		showDialog(title, message, okListener,  cancelListener, null, okText, cancelText, "");
	}

	/**
	 * 显示一个基本的带有带有自定义button名字和中间button的对话框
	 *
	 */
	protected void showDialog(String title, String message,
			DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener,
			DialogInterface.OnClickListener neutralListener,
			String okText, String cancelText, String neutralText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(title).setMessage(message)
				.setPositiveButton(okText, okListener)
				.setNegativeButton(cancelText, cancelListener);
		// The neutral button needs both a listener and non-empty text. The six-argument overload
		// passes null and "", so dialogs built through it never get one.
		if (neutralListener != null && !neutralText.isEmpty()) {
			builder.setNeutralButton(neutralText, neutralListener);
		}
		builder.show();
	}


	/**显示一条消息**/
	protected void showToast(int resId) {
		toast.showAtBottomRes(resId);
	}

	/**
	 *  显示一条消息
	 * @param message
	 */
	public void showToast(String message) {
		toast.showAtBottom(message);
	}

	/**
	 * 显示一条错误信息通知
	 *
	 * @param resId
	 */
	public void showErrorToast(int resId) {
		toast.showAtCenterRes(resId);
	}

	public void showErrorToast(String message) {
		toast.showAtCenter(message);
	}


	public void handleRetResult(RetResult retResult) {
		// 65538 shows the wrong_phone string at the center, and 65546 sends the user to login as a
		// new task. Any other code shows retMsg at the bottom unless it is empty, and retMsg must
		// not be null.
		if (retResult.retCode == 65538) {
			showErrorToast(R.string.wrong_phone);
		} else if (retResult.retCode == 65546) {
			CommonUtil.gotoLoginNewTask(this);
		} else {
			final String retMessage = retResult.retMsg;
			if (!retMessage.isEmpty()) {
				showToast(retMessage);
			}
		}
	}


	/**
	 *  处理网络错误
	 * @param context
	 */
	public void showNetworkError(Context context) {
		if (isNetworkAvailable(context)) {
			showErrorToast(R.string.web_server_error);
		} else {
			showErrorToast(R.string.no_network);
		}
	}

	protected boolean isNetworkAvailable(Context context) {
		if (context != null) {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A missing active network gives null info and so returns false, the same as a null
			// context. showNetworkError then picks no_network over web_server_error.
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null) {
				return info.isAvailable();
			}
		}
		return false;
	}

	/**
	 *  数据初始化
	 */
	protected abstract void initData();
	/**
	 *  activity需要加载的layoutID
	 */
	protected abstract int getLayoutId();
	/**
	 *  初始化用户界面
	 */
	protected abstract void initViews();
}
