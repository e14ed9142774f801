/*
 * Receives a user lookup result from an Rx stream and passes it to the pay activity's
 * updateBalance. Completion and errors are ignored, so a failed request leaves the balance on
 * screen unchanged.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.User;

import rx.Subscriber;

class DetailsPayUserSubscriber extends Subscriber
{
	final DetailsPayActivity activity;

	DetailsPayUserSubscriber(DetailsPayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onNext(Object result)
	{
		handleUser((HttpResult) result);
	}

	public void handleUser(HttpResult<User> result)
	{
		activity.updateBalance(result);
	}

	@Override
	public void onCompleted()
	{
	}

	@Override
	public void onError(Throwable e)
	{
	}
}
