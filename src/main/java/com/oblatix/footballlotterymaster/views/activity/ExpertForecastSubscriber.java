/*
 * Merges one page of an expert's forecasts into the detail activity's list and updates the paging
 * and error views. A refresh replaces the list, and a later page is appended. The activity's page,
 * refreshing flag and totalCount are shared state that this subscriber both reads and writes.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ExpertForecastList;

import rx.Subscriber;

class ExpertForecastSubscriber extends Subscriber
{
	final ExpertDetailActivity activity;

	ExpertForecastSubscriber(ExpertDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onNext(Object result)
	{
		handleForecastList((HttpResult) result);
	}

	public void handleForecastList(HttpResult<ExpertForecastList> result)
	{
		int retCode = result.header.retResult.retCode;
		ViewVisibilityUtil.hide(activity.loadingView);
		activity.setRefreshing(false);
		if (retCode == 0)
		{
			// Clearing waits for a successful response, so a failed refresh keeps the old rows on
			// screen.
			if (activity.refreshing)
				activity.forecasts.clear();
			activity.totalCount = result.body.totalCount;
			activity.forecasts.addAll(result.body.expertForecastList);
			activity.forecastAdapter.notifyDataSetChanged();
			activity.enableRefresh();
		}
		else
		{
			activity.handleRetResult(result.header.retResult);
			// A failed refresh calls the activity's onSetup, and refreshing stays true.
			if (activity.refreshing)
				activity.onSetup();
		}
		// With an empty list and retCode 0, the blank view is left in whatever state it had.
		if (activity.forecasts.isEmpty())
		{
			if (retCode != 0)
				ErrorViewHelper.showNetworkError(activity.blankView, activity.retryClickListener);
		}
		else
		{
			ErrorViewHelper.hide(activity.blankView);
		}
		// updatePaging gets the page number before it is advanced below, together with PAGE_SIZE
		// and the current row count.
		activity.listPager.updatePaging(retCode, activity.totalCount, ServerUrls.PAGE_SIZE, activity.page, activity.forecasts.size());
		// The page advances and refreshing is cleared only on success, so a failed page is asked
		// for again and a failed refresh stays pending.
		if (retCode == 0) {
			activity.refreshing = false;
			activity.page = activity.page + 1;
		}
	}

	@Override
	public void onCompleted()
	{
	}

	@Override
	public void onError(Throwable e)
	{
		// A network error leaves the page and the refreshing flag unchanged. With no forecasts the
		// retry view shows.
		ViewVisibilityUtil.hide(activity.loadingView);
		activity.setRefreshing(false);
		activity.showNetworkError(activity.getApplicationContext());
		if (activity.forecasts.isEmpty())
			ErrorViewHelper.showNetworkError(activity.blankView, activity.retryClickListener);
	}
}
