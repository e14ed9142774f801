package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.FollowList;

import rx.Subscriber;

/**
 * 关注列表返回数据订阅
 */
class FollowListSubscriber extends Subscriber {
    final FollowListActivity activity;

    FollowListSubscriber(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // On failure the loading view goes and an empty list shows the retry view; the list,
        // currentPage and isRefreshing are left as they were.
        ViewVisibilityUtil.hide(activity.loadingLayout);
        activity.showNetworkError(activity.getApplicationContext());
        activity.setRefreshing(false);
        if (activity.expertList.isEmpty()) {
            ErrorViewHelper.showNetworkError(activity.blankLayout, activity.clickListener);
        }
    }

    @Override
    public void onNext(Object o) {
        handleFollowListResult((HttpResult<FollowList>) o);
    }

    /**
     * 处理关注列表返回的结果
     */
    public void handleFollowListResult(HttpResult<FollowList> result) {
        int retCode = result.header.retResult.retCode;

        //隐藏加载提示
        ViewVisibilityUtil.hide(activity.loadingLayout);

        // The refresh spinner stops on every reply, success or error.
        activity.setRefreshing(false);
        if (retCode == 0) {//数据请求成功
            // A refresh reply replaces the list; a load-more reply is appended to it.
            if (activity.isRefreshing) {
                activity.expertList.clear();
            }
            // totalCount holds the server's total, not the number of rows held.
            activity.totalCount = result.body.totalCount;
            activity.expertList.addAll(result.body.followsList);
            activity.listAdapter.notifyDataSetChanged();
            activity.enableRefresh();
        } else {
            activity.handleRetResult(result.header.retResult);
            if (activity.isRefreshing) {
                activity.onSetup();
            }
        }
        //列表为空时显示空视图或错误视图
        if (activity.expertList.isEmpty()) {
            if (retCode == 0) {
                ErrorViewHelper.showEmpty(activity.blankLayout);
            } else {
                ErrorViewHelper.showNetworkError(activity.blankLayout,
                        activity.clickListener);
            }
        } else {
            ErrorViewHelper.hide(activity.blankLayout);
        }
        activity.listPager.updatePaging(retCode, activity.totalCount, ServerUrls.PAGE_SIZE, activity.currentPage, activity.expertList.size());
        // Cleared only after the checks above, which branch on it, and like currentPage only when
        // retCode is 0: a failed page is asked for again, a failed refresh stays pending.
        if (retCode == 0) {
            activity.isRefreshing = false;
            activity.currentPage++;
        }
    }
}
