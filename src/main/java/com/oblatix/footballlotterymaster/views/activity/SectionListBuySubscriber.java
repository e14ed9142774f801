/*
 * Handles the purchase check for the forecast at one list position. On success with isBuyed 0 it
 * hands the position to applyForecast. Otherwise it copies the reply's fields into the listed
 * forecast, redraws the list and opens a detail screen chosen by isFollowed. Every path first
 * hides the progress indicator.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.CpResult;
import com.oblatix.footballlotterymaster.model.ExpertForecast;

import rx.Subscriber;

class SectionListBuySubscriber extends Subscriber {
    final SectionListActivity activity;
    /**
     * Index into activity.forecasts, captured when the request was made; the list must still have
     * an item there when the reply arrives, or get throws.
     */
    final int position;

    SectionListBuySubscriber(SectionListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The progress indicator is hidden before the error message, so it does not stay up after
        // a failure.
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    @Override
    public void onNext(Object result) {
        handleBuyResult((HttpResult<CpResult>) result);
    }

    public void handleBuyResult(HttpResult<CpResult> result) {
        activity.showProgress(false);
        int retCode = result.header.retResult.retCode;
        if (retCode == 0) {
            CpResult cpResult = result.body;
            ExpertForecast forecast = activity.forecasts.get(position);
            // For example, isBuyed 0 calls applyForecast(position) and opens nothing from here.
            if (cpResult.isBuyed == 0) {
                activity.applyForecast(position);
            } else {
                forecast.readCount = cpResult.readCount;
                forecast.comTitle = cpResult.comTitle;
                forecast.comPrice = cpResult.comPrice;
                forecast.comContent = cpResult.comContent;
                forecast.addTime = cpResult.addTime;
                forecast.addUserId = cpResult.addUserId;
                forecast.isFree = cpResult.isFree;
                forecast.comState = cpResult.comState;
                forecast.nickname = cpResult.nickname;
                forecast.headThumb = cpResult.headThumb;
                forecast.fans = cpResult.fans;
                forecast.isFollowed = cpResult.isFollowed;
                forecast.evenRed = cpResult.evenRed;
                // The fields were already copied into this same object, so set puts that object
                // back at its index; notifyDataSetChanged then redraws the rows with the new
                // title, price and counts.
                activity.forecasts.set(position, forecast);
                activity.adapter.notifyDataSetChanged();
                // isFollowed 3 opens MyForecastDetailActivity and every other value opens
                // ForecastDetailActivity; both receive the updated forecast under
                // "expertForecast".
                if (cpResult.isFollowed == 3) {
                    activity.startActivity(new Intent(activity,
                            MyForecastDetailActivity.class).putExtra(
                            "expertForecast", forecast));
                } else {
                    activity.startActivity(new Intent(activity,
                            ForecastDetailActivity.class).putExtra(
                            "expertForecast", forecast));
                }
            }
        } else {
            // A non-zero retCode goes to the activity's shared result handling.
            activity.handleRetResult(result.header.retResult);
        }
    }

}
