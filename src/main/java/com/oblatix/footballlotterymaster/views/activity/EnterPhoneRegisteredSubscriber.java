/*
 * Decides what follows the is-registered check for a phone number. Verification starts only when
 * the registration status fits the flow type. A mismatch shows a toast, and a failed check goes to
 * the activity's error handlers.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.IsRegistered;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

class EnterPhoneRegisteredSubscriber extends Subscriber
{
	final EnterPhoneActivity activity;

	EnterPhoneRegisteredSubscriber(EnterPhoneActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onNext(Object result)
	{
		handleIsRegistered((HttpResult) result);
	}

	public void handleIsRegistered(HttpResult<IsRegistered> result)
	{
		activity.showProgress(false);
		if (result.header.retResult.retCode == 0)
			switch (result.body.isRegistered)
			{
			// isRegistered values other than 0 and 1 do nothing, leaving the user on this screen
			// with progress hidden.
			default:
				break;
			case 0:
				// Unregistered number: only the register flow may go on to verification.
				if (activity.type.equals(LoginActivity.TYPE_REGISTER))
					activity.startVerify();
				else
					activity.showErrorToast(R.string.phoneUnregistered);
				break;
			case 1:
				// Registered number: only the retrieve-password flow may go on to verification.
				if (activity.type.equals(LoginActivity.TYPE_RETRIEVE_PASSWORD))
					activity.startVerify();
				else
					activity.showErrorToast(R.string.phoneRegistered);
				break;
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
