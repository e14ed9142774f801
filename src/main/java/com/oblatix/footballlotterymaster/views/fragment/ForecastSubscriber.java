package com.oblatix.footballlotterymaster.views.fragment;

import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.common.ViewVisibilityUtil;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.RecordList;
import com.oblatix.footballlotterymaster.views.adapter.ForecastAdapter;

import rx.Subscriber;

/**
 * Loads forecast pages into GameForecastFragment. pageNo advances only after a reply that
 * succeeded, so a failed page is asked for again on the next load.
 */
class ForecastSubscriber extends Subscriber{

    final GameForecastFragment gameForecastFragment;

    ForecastSubscriber(GameForecastFragment gameForecastFragment) {
        this.gameForecastFragment = gameForecastFragment;
    }

    @Override
    public void onNext(Object o) {
        // Unchecked cast: a payload of any other type fails here with ClassCastException.
        handleForecastList((HttpResult) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ViewVisibilityUtil.hide(gameForecastFragment.loadingView);
        gameForecastFragment.setRefreshing(false);
        gameForecastFragment.showNetworkError(gameForecastFragment.getContext());
        // As after a failed reply, only an empty list shows the retry view.
        if(gameForecastFragment.forecasts.isEmpty()){
            ErrorViewHelper.showNetworkError(gameForecastFragment.blankView,gameForecastFragment.clickListener);
        }
    }

    public void handleForecastList(HttpResult<RecordList> result){
        int retCode = result.header.retResult.retCode;
        ViewVisibilityUtil.hide(gameForecastFragment.loadingView);
        gameForecastFragment.setRefreshing(false);
        if(retCode == 0){
            // A reload clears the old forecasts, so the first page replaces them.
            if(gameForecastFragment.isReloading){
                gameForecastFragment.forecasts.clear();
            }
            // totalCount holds the server's total, not the number of forecasts just added.
            gameForecastFragment.totalCount = result.body.totalCount;
            gameForecastFragment.forecasts.addAll(result.body.gameForecast);
            // A new ForecastAdapter is set on every successful page, so the view is rebuilt from
            // the whole forecasts list.
            gameForecastFragment.listView.setAdapter(new ForecastAdapter(gameForecastFragment.getActivity(),gameForecastFragment.forecasts));
            // Every group is expanded after the adapter is replaced; for example, 30 forecasts
            // expand groups 0 to 29.
            for(int i = 0; i< gameForecastFragment.forecasts.size(); i++){
                gameForecastFragment.listView.expandGroup(i);
            }
            gameForecastFragment.enableRefresh();
        }else{
            gameForecastFragment.handleRetResult(result.header.retResult);
            //首页数据加载失败，重新加载
            if(gameForecastFragment.isReloading){
                gameForecastFragment.onLazyLoad();
            }
        }

        // A failed page keeps forecasts already shown. Only an empty list shows the empty or retry
        // state.
        if(gameForecastFragment.forecasts.isEmpty()){
            if(retCode == 0){
                ErrorViewHelper.showEmpty(gameForecastFragment.blankView);
            }else{
                ErrorViewHelper.showNetworkError(gameForecastFragment.blankView,gameForecastFragment.clickListener);
            }
        }else{
            ErrorViewHelper.hide(gameForecastFragment.blankView);
        }
        gameForecastFragment.listHelper.updatePaging(retCode,gameForecastFragment.totalCount, 1000,gameForecastFragment.pageNo,gameForecastFragment.forecasts.size());
        // A failed page keeps its number, and a failed reload stays pending so that the next page 1
        // still replaces the forecasts shown.
        if(retCode == 0){
            gameForecastFragment.isReloading = false;
            gameForecastFragment.pageNo++;
        }
    }
}
