package com.oblatix.footballlotterymaster.views.fragment;

import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ExpertList;

import rx.Subscriber;

/**
 * Feeds one page of the expert list into ExpertFragment. The handler advances pageNo only after a
 * reply that succeeded, so a failed page is asked for again on the next load.
 */
class ExpertListSubscriber extends Subscriber{

    final ExpertFragment expertFragment;

    ExpertListSubscriber(ExpertFragment expertFragment) {
        this.expertFragment = expertFragment;
    }

    @Override
    public void onNext(Object o) {
        // Unchecked cast: a payload of any other type fails here with ClassCastException.
        handleExpertList(((HttpResult<ExpertList>)o));
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ViewVisibilityUtil.hide(expertFragment.loadingView);
        expertFragment.setRefreshing(false);
        expertFragment.showNetworkError(expertFragment.getContext());
        // As after a failed reply, only an empty list shows the retry view.
        if(expertFragment.experts.isEmpty()){
            ErrorViewHelper.showNetworkError(expertFragment.blankView,expertFragment.clickListener);
        }
    }

    public void handleExpertList(final HttpResult<ExpertList> result){
        int retCode = result.header.retResult.retCode;
        ViewVisibilityUtil.hide(expertFragment.loadingView);
        expertFragment.setRefreshing(false);
        if(retCode == 0){
            // A reload clears the old rows first, so the first page replaces the list instead of
            // appending to it.
            if(expertFragment.isReloading){
                expertFragment.experts.clear();
            }
            // totalCount holds the server's total, not the number of rows just added.
            expertFragment.totalCount = result.body.totalCount;
            expertFragment.experts.addAll(result.body.expertList);
            expertFragment.adapter.notifyDataSetChanged();
            expertFragment.enableRefresh();
        }else{
            expertFragment.handleRetResult(result.header.retResult);
            //首页数据加载失败，重新加载
            if(expertFragment.isReloading){
                expertFragment.onLazyLoad();
            }
        }

        // A failed page keeps any rows already shown and hides the blank view. Only an empty list
        // shows the empty or retry state.
        if(expertFragment.experts.isEmpty()){
            if(retCode == 0){
                ErrorViewHelper.showEmpty(expertFragment.blankView);
            }else{
                ErrorViewHelper.showNetworkError(expertFragment.blankView,expertFragment.clickListener);
            }
        }else{
            ErrorViewHelper.hide(expertFragment.blankView);
        }
        expertFragment.listHelper.updatePaging(retCode,expertFragment.totalCount, ServerUrls.PAGE_SIZE,expertFragment.pageNo,expertFragment.experts.size());
        // A failed page keeps its number, and a failed reload stays pending so that the next page 1
        // still replaces the rows shown.
        if(retCode == 0){
            expertFragment.isReloading = false;
            expertFragment.pageNo++;
        }
        // The page is handled, so binding the last row may ask for the next one.
        unsubscribe();
    }
}
