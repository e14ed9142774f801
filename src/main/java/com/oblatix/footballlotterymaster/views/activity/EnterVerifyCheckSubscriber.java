/*
 * Handles the server check of an entered verification code. Progress is hidden on every path, a
 * correct code moves on through goNext, and failures show a message.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.VerifyResult;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

class EnterVerifyCheckSubscriber extends Subscriber
{
	final EnterVerifyActivity activity;

	EnterVerifyCheckSubscriber(EnterVerifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onNext(Object result)
	{
		handleVerifyResult((HttpResult) result);
	}

	public void handleVerifyResult(HttpResult<VerifyResult> result)
	{
		activity.showProgress(false);
		if (result.header.retResult.retCode == 0)
		{
			// isCorrect must equal 1 exactly; 0 or any other value counts as a wrong code.
			if (result.body.isCorrect == 1)
				activity.goNext();
			else
				activity.showErrorToast(R.string.verifyError);
		}
		else
		{
			// A non-zero retCode means the check itself failed, which is handled apart from a
			// wrong code.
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
