/*
 * Handles the result of checking a forecast for the row at position in an IndexFragment's list. It
 * first hides the fragment's progress indicator. On a zero return code it calls applyForecast for
 * that row when the forecast is not bought, and otherwise opens a detail screen with the forecast
 * returned by updateForecast. A nonzero code goes to the fragment's handleRetResult, and a network
 * error hides progress and shows the network error.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.content.Intent;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.CpResult;
import com.oblatix.footballlotterymaster.views.activity.ForecastDetailActivity;
import com.oblatix.footballlotterymaster.views.activity.MyForecastDetailActivity;

import rx.Subscriber;

class ForecastDetailSubscriber extends Subscriber {
    final IndexFragment fragment;
    /**
     * Index of the tapped forecast in the fragment's list, passed on unchanged to applyForecast
     * and updateForecast.
     */
    final int position;

    ForecastDetailSubscriber(IndexFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onNext(Object o) {
        handleCpResult((HttpResult<CpResult>) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        fragment.showProgress(false);
        fragment.showNetworkError(fragment.getContext());
    }

    public void handleCpResult(HttpResult<CpResult> result) {
        fragment.showProgress(false);
        int retCode = result.header.retResult.retCode;
        if (retCode == 0) {
            CpResult cpResult = result.body;
            int isBuyed = cpResult.isBuyed;
            if (isBuyed == 0) {
                fragment.applyForecast(position);
            } else {
                // An isFollowed of 3 opens MyForecastDetailActivity and any other value opens
                // ForecastDetailActivity, both with the updated forecast under the extra key
                // expertForecast.
                if (cpResult.isFollowed == 3) {
                    fragment.startActivity(new Intent(fragment.getActivity(),
                            MyForecastDetailActivity.class).putExtra("expertForecast",
                            fragment.updateForecast(result, position)));
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(),
                            ForecastDetailActivity.class).putExtra("expertForecast",
                            fragment.updateForecast(result, position)));

                }
            }
        } else {
            fragment.handleRetResult(result.header.retResult);
        }
    }
}
