package com.oblatix.footballlotterymaster.views.fragment;

import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.FollowList;

import rx.Subscriber;

/**
 * Feeds one page of followed experts into FollowListFragment. pageNo advances only after a reply
 * that succeeded, so a failed page is asked for again on the next load.
 */
class FollowListSubscriber extends Subscriber{

    final FollowListFragment followFragment;

    FollowListSubscriber(FollowListFragment followFragment) {
        this.followFragment = followFragment;
    }

    @Override
    public void onNext(Object o) {
        // Unchecked cast: a payload of any other type fails here with ClassCastException.
        handleFollowList((HttpResult<FollowList>)o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        followFragment.showNetworkError(followFragment.getContext());
        ViewVisibilityUtil.hide(followFragment.loadingView);
        followFragment.setRefreshing(false);
        // As after a failed reply, only an empty list shows the retry view.
        if(followFragment.followList.isEmpty()){
            ErrorViewHelper.showNetworkError(followFragment.blankView,followFragment.clickListener);
        }
    }

    public void handleFollowList(final HttpResult<FollowList> result){
        int retCode = result.header.retResult.retCode;
        ViewVisibilityUtil.hide(followFragment.loadingView);
        followFragment.setRefreshing(false);
        if(retCode == 0){
            // A reload clears the old rows, so the first page replaces the list.
            if(followFragment.isReloading){
                followFragment.followList.clear();
            }
            // totalCount holds the server's total, not the count just added.
            followFragment.totalCount = result.body.totalCount;
            followFragment.followList.addAll(result.body.followsList);
            followFragment.adapter.notifyDataSetChanged();
            followFragment.enableRefresh();
        }else{
            followFragment.handleRetResult(result.header.retResult);
            //首页数据加载失败，重新加载
            if(followFragment.isReloading){
                followFragment.onLazyLoad();
            }
        }

        // A failed page keeps rows already shown. Only an empty list shows the empty or retry
        // state.
        if(followFragment.followList.isEmpty()){
            if(retCode == 0){
                ErrorViewHelper.showEmpty(followFragment.blankView);
            }else{
                ErrorViewHelper.showNetworkError(followFragment.blankView,followFragment.clickListener);
            }
        }else{
            ErrorViewHelper.hide(followFragment.blankView);
        }
        followFragment.listHelper.updatePaging(retCode,followFragment.totalCount, ServerUrls.PAGE_SIZE,followFragment.pageNo,followFragment.followList.size());
        // A failed page keeps its number, and a failed reload stays pending so that the next page 1
        // still replaces the rows shown.
        if(retCode == 0){
            followFragment.isReloading = false;
            followFragment.pageNo++;
        }
        // The page is handled, so binding the last row may ask for the next one.
        unsubscribe();
    }

}
