/*
 * Handles the registration response from an Rx stream. Progress is hidden first on every path, and
 * a network error shows the activity's network message.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

class EnterPasswordRegisterSubscriber extends Subscriber
{
	final EnterPasswordActivity activity;

	EnterPasswordRegisterSubscriber(EnterPasswordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onNext(Object result)
	{
		handleRegisterResult((HttpResult) result);
	}

	/**
	 * After a successful registration, login starts at once through login. Other return codes go
	 * to the shared handler.
	 */
	public void handleRegisterResult(HttpResult result)
	{
		activity.showProgress(false);
		// retCode 0 is success. Any other code, negative ones included, is passed on as the whole
		// ret result to handleRetResult.
		if (result.header.retResult.retCode == 0)
		{
			// showErrorToast is used here for the success message as well.
			activity.showErrorToast(R.string.registerSuccess);
			activity.login();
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
		// onNext is not called after onError, so progress must also be hidden here.
		activity.showProgress(false);
		activity.showNetworkError(activity.getApplicationContext());
	}
}
