/*
 * Forwards a login response to the password activity's onLoginResult, which does all handling. On
 * a network error it hides progress and shows the network message instead.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.User;

import rx.Subscriber;

class EnterPasswordLoginSubscriber extends Subscriber
{
	final EnterPasswordActivity activity;

	EnterPasswordLoginSubscriber(EnterPasswordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onNext(Object result)
	{
		handleLoginResult((HttpResult) result);
	}

	public void handleLoginResult(HttpResult<User> result)
	{
		activity.onLoginResult(result);
	}

	@Override
	public void onCompleted()
	{
	}

	@Override
	public void onError(Throwable e)
	{
		// onLoginResult is not called on this path, so progress has to be hidden here.
		activity.showProgress(false);
		activity.showNetworkError(activity.getApplicationContext());
	}
}
