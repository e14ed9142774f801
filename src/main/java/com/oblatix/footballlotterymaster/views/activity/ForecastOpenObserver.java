/*
 * Handles the check made when a forecast row on the expert screen is opened. On code 0, isBuyed 0
 * passes the row to applyPurchase. Otherwise the returned content and author fields are copied
 * into the cached forecast, the adapter is refreshed, and isFollowed picks the detail screen.
 * Other codes go to handleRetResult.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.CpResult;
import com.oblatix.footballlotterymaster.model.ExpertForecast;

import rx.Subscriber;

class ForecastOpenObserver extends Subscriber {
    final ExpertDetailActivity activity;
    /**
     * Index of the tapped row in activity.forecasts; the list is read and written at this index
     * when the reply arrives, so it must still refer to the same forecast.
     */
    final int position;

    ForecastOpenObserver(ExpertDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onNext(Object o) {
        HttpResult<CpResult> result = (HttpResult<CpResult>) o;
        handleForecastResult(result);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    public void handleForecastResult(HttpResult<CpResult> result) {
        // Progress is hidden before branching, so it clears on the purchase path and on error
        // codes too.
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            CpResult r = result.body;
            ExpertForecast forecast = activity.forecasts.get(position);
            if (r.isBuyed == 0) {
                //未购买
                activity.applyPurchase(position);
            } else {
                // 已购买
                forecast.readCount = r.readCount ;
                // Fields are copied onto the existing object, so the list row and the intent extra
                // both carry the returned content; transId is not copied here.
                forecast.comTitle = r.comTitle;
                forecast.comPrice = r.comPrice;
                forecast.comContent = r.comContent;
                forecast.addTime = r.addTime;
                forecast.addUserId = r.addUserId;
                forecast.isFree = r.isFree;
                forecast.comState = r.comState;
                forecast.nickname = r.nickname;
                forecast.headThumb = r.headThumb;
                forecast.fans = r.fans;
                forecast.isFollowed = r.isFollowed;
                forecast.evenRed = r.evenRed;
                // set writes back the same object that was changed in place above, and
                // notifyDataSetChanged redraws the row.
                activity.forecasts.set(position, forecast);
                activity.forecastAdapter.notifyDataSetChanged();

                // isFollowed 3 opens MyForecastDetailActivity; any other value opens
                // ForecastDetailActivity with isClose "0".
                if(r.isFollowed == 3){
                    activity.startActivity(new Intent(activity,MyForecastDetailActivity.class).putExtra("expertForecast",forecast));
                }else{
                    activity.startActivity(new Intent(activity, ForecastDetailActivity.class).putExtra("expertForecast", forecast).putExtra("isClose","0"));
                }
            }

        } else {
            // An error code leaves the cached forecast unchanged.
            activity.handleRetResult(result.header.retResult);
        }
    }
}
