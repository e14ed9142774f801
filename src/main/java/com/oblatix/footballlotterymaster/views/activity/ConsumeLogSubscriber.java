package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ConsumeLogList;

import rx.Subscriber;

// subscriber
class ConsumeLogSubscriber extends Subscriber {
	final BalanceListActivity activity;

	ConsumeLogSubscriber(BalanceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNext(Object object) {
		// This is a raw Subscriber, so the cast is unchecked. An item that is not an HttpResult
		// throws ClassCastException here.
		@SuppressWarnings("unchecked")
		HttpResult<ConsumeLogList> result = (HttpResult<ConsumeLogList>) object;
		handleResult(result);
	}

	@Override
	public void onCompleted() {
	}

	@Override
	public void onError(Throwable e) {
		// On failure the list, page and refreshed flag are left untouched, so a retry requests the
		// same page again. With no rows the retry view shows.
		activity.showNetworkError(activity.getApplicationContext());
		ViewVisibilityUtil.hide(activity.loadingView);
		activity.setRefreshing(false);
		if (activity.logs.isEmpty()) {
			ErrorViewHelper.showNetworkError(activity.blankView, activity.retryListener);
		}
	}

	public void handleResult(HttpResult<ConsumeLogList> result) {
		final int retCode = result.header.retResult.retCode;
		
		// 隐藏loading
		ViewVisibilityUtil.hide(activity.loadingView);
		activity.setRefreshing(false);

		// 正常情况下加载成功才保存记录
		if (retCode == 0) {
			// 刷新数据需要先清空列表
			if (activity.refreshed) {
				// A refresh replaces the list, and a load-more page appends to it.
				activity.logs.clear();
			}
			
			// totalCount takes the server's total, not the number of rows held locally.
			activity.totalCount = result.body.totalCount;
			activity.logs.addAll(result.body.consumeLogs);
			activity.adapter.notifyDataSetChanged();
			// 刷新后重新开启下拉刷新
			activity.enableRefresh();
		} else {
			activity.handleRetResult(result.header.retResult);
			if (activity.refreshed) {
				activity.onSetup();
			}
		}
		
		// 提示“无结果”或“加载失败”
		if (activity.logs.isEmpty()) {
			if (retCode == 0) {
				ErrorViewHelper.showEmpty(activity.blankView);
			} else {
				ErrorViewHelper.showNetworkError(activity.blankView, activity.retryListener);
			}
		} else {
			ErrorViewHelper.hide(activity.blankView);
		}

		// pageLoader receives the page number before it is incremented. refreshed is cleared and
		// page advanced only on success, so a failed page is asked for again and a failed refresh
		// stays pending.
		activity.pageLoader.updatePaging(retCode, activity.totalCount, ServerUrls.PAGE_SIZE, activity.page, activity.logs.size());
		if (retCode == 0) {
			activity.refreshed = false;
			activity.page++;
		}
	}
}
