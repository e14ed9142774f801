/*
 * Receives one page of the user's guesses for MyGuessActivity, appends it to activity.guesses and
 * updates the paging state. A refresh empties the list before the new page is added, and pageIndex
 * and the refreshing flag change only on success.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.GuessResult;

import rx.Subscriber;

class MyGuessSubscriber extends Subscriber {

	final MyGuessActivity activity;

	MyGuessSubscriber(MyGuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompleted() {

	}

	@Override
	public void onError(Throwable e) {
		// A network failure clears the loading view and the refresh indicator and leaves the
		// paging state as it was.
		ViewVisibilityUtil.hide(activity.loadingView);
		activity.showNetworkError(activity.getApplicationContext());
		activity.setRefreshing(false);
	}

	@Override
	public void onNext(Object response) {
		handleGuessResult((HttpResult<GuessResult>) response);
	}

	/**
	 * 处理获取竞猜返回结果
	 */
	public void handleGuessResult(HttpResult<GuessResult> response) {
		int retCode = response.header.retResult.retCode;
		ViewVisibilityUtil.hide(activity.loadingView);
		activity.setRefreshing(false);
		if (retCode == 0) {
			if (activity.refreshing == true) {
				activity.guesses.clear();
			}
			activity.totalCount = response.body.myCount;
			// The empty layout follows only whether this page's list is empty.
			if (response.body.myGuessList.isEmpty()) {
				activity.emptyLayout.setVisibility(View.VISIBLE);
			} else {
				activity.emptyLayout.setVisibility(View.GONE);
			}
			activity.guesses.addAll(response.body.myGuessList);
			activity.adapter.notifyDataSetChanged();
			activity.enableRefresh();
		} else {
			activity.handleRetResult(response.header.retResult);
			if (activity.refreshing == true) {
				// A failed refresh calls onSetup again.
				activity.onSetup();
			}
		}
		// updatePaging gets the return code, the total, the page size, the index before it is
		// advanced and the count of loaded guesses.
		activity.loader.updatePaging(retCode, activity.totalCount, ServerUrls.PAGE_SIZE,
				activity.pageIndex, activity.guesses.size());
		// The page index advances, and the refresh flag is cleared, only after a successful
		// response; a failed refresh stays pending.
		if (retCode == 0) {
			activity.refreshing = false;
			activity.pageIndex++;
		}
		// The page is handled, so binding the last row may ask for the next one.
		unsubscribe();
	}

}
