/*
 * Rx subscriber for a cashing request made from CashingActivity. A result or an error first hides
 * the progress dialog. A zero code then shows a centered success toast, any other code goes to the
 * activity's handleRetResult, and an error shows a network error toast.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;

import rx.Subscriber;

class CashingSubscriber extends Subscriber {
	final CashingActivity activity;

	CashingSubscriber(CashingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNext(Object object) {
		HttpResult<?> result = (HttpResult<?>) object;
		handleResult(result);
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
		activity.showProgress(false);
		activity.showNetworkError(activity.getApplicationContext());
	}

	public void handleResult(HttpResult<?> result) {
		activity.showProgress(false);
		if (result.header.retResult.retCode == 0) {
			activity.showErrorToast("提现请求已发送成功");
		} else {
			activity.handleRetResult(result.header.retResult);
		}
	}
}
