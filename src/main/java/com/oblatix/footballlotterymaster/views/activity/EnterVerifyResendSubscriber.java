/*
 * Processes the send-code response. Progress is hidden first, and failures go to the activity's
 * error handlers.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;

import rx.Subscriber;

class EnterVerifyResendSubscriber extends Subscriber
{
	final EnterVerifyActivity activity;

	EnterVerifyResendSubscriber(EnterVerifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onNext(Object result)
	{
		handleResendResult((HttpResult) result);
	}

	public void handleResendResult(HttpResult result)
	{
		activity.showProgress(false);
		if (result.header.retResult.retCode == 0)
		{
			// The countdown starts only while autoSend is true, and the flag is then cleared, so a
			// later successful send does not start it again from here.
			if (activity.autoSend)
			{
				activity.timeButton.startCountdown();
				activity.autoSend = false;
			}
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
