/*
 * Takes the password-reset response from an Rx stream and hides progress on every path. Success
 * sends the user to LoginActivity with a success toast. Other return codes go to handleRetResult,
 * and network failures go to showNetworkError.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

class EnterPasswordForgetSubscriber extends Subscriber
{
	final EnterPasswordActivity activity;

	EnterPasswordForgetSubscriber(EnterPasswordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onNext(Object result)
	{
		handleForgetResult((HttpResult) result);
	}

	public void handleForgetResult(HttpResult result)
	{
		activity.showProgress(false);
		if (result.header.retResult.retCode == 0)
		{
			Intent intent = new Intent(activity, LoginActivity.class);
			// If a LoginActivity is already in the task, CLEAR_TOP closes the screens above it,
			// this one included, instead of stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.showErrorToast(R.string.fdForgetSuccess);
		}
		else
		{
			activity.handleRetResult(result.header.retResult);
		}
	}

	@Override
	public void onCompleted()
	{
	}

	@Override
	public void onError(Throwable e)
	{
		activity.showProgress(false);
		activity.showNetworkError(activity.getApplicationContext());
	}
}
