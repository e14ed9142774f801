/*
 * Handles the detail request for a forecast at one list position. After hiding the progress
 * indicator, it either opens ForecastDetailActivity with the forecast returned by updateForecast
 * or shows the server message as an error toast.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.CpResult;

import rx.Subscriber;

class SectionListDetailSubscriber extends Subscriber {
    final SectionListActivity activity;
    final int position;

    SectionListDetailSubscriber(SectionListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showNetworkError(activity.getApplicationContext());
        activity.showProgress(false);
    }

    @Override
    public void onNext(Object result) {
        handleDetailResult((HttpResult<CpResult>) result);
    }

    public void handleDetailResult(HttpResult<CpResult> result) {
        activity.showProgress(false);
        int retCode = result.header.retResult.retCode;
        // Only ret_type 3 (paid) or 5 (already open) opens the detail; 2 (balance short) is unpaid.
        if (retCode == 0 && (result.body.retType == 3 || result.body.retType == 5)) {
            // updateForecast takes the whole reply and the position, and its return value is what
            // goes into the intent extra.
            activity.startActivity(new Intent(activity,
                    ForecastDetailActivity.class).putExtra("expertForecast",
                    activity.updateForecast(result, position)));
        } else {
            // This branch is also reached when retCode is 0 but retType is neither 3 nor 5, for
            // example retType 2, so the toast shows whatever retMsg the reply carries.
            activity.showErrorToast(result.header.retResult.retMsg);
        }
    }

}
