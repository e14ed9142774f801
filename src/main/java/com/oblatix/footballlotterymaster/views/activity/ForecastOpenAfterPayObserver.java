package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.CpResult;

import rx.Subscriber;

/**
 * Opens the forecast detail after payment, using the entry that activity.updateForecast returns
 * for position.
 */
class ForecastOpenAfterPayObserver extends Subscriber {
    final ExpertDetailActivity activity;
    final int position;

    ForecastOpenAfterPayObserver(ExpertDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onNext(Object o) {
        HttpResult<CpResult> result = (HttpResult<CpResult>) o;
        handleForecastOpenResult(result);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    public void handleForecastOpenResult(HttpResult<CpResult> result) {
        activity.showProgress(false);
        // Unlike the other observers, a non-zero code shows retMsg as a toast instead of going
        // through handleRetResult.
        // Only ret_type 3 (paid) or 5 (already open) opens the detail; 2 (balance short) is unpaid.
        if (result.header.retResult.retCode == 0 && (result.body.retType == 3 || result.body.retType == 5)) {
            //回调成功，进入方案详情 展示页
            activity.showProgress(false);
            activity.startActivity(new Intent(activity, ForecastDetailActivity.class)
                    .putExtra("expertForecast", activity.updateForecast(result, position)).putExtra("isClose","0"));
        } else {
            //失败提示 回调失败原因
            activity.showErrorToast(result.header.retResult.retMsg);
        }
    }
}
