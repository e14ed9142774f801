/*
 * Handles the reply to a request made for one forecast row of IndexFragment. An error hides
 * progress and shows a network message. A qualifying reply opens ForecastDetailActivity with the
 * forecast that updateForecast returns for the captured position; any other reply shows the
 * server's retMsg as an error toast.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.content.Intent;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.CpResult;
import com.oblatix.footballlotterymaster.views.activity.ForecastDetailActivity;

import rx.Subscriber;

/**
 * Opens ForecastDetailActivity for the item at position once the reply succeeds. onCompleted is
 * empty, so progress is hidden only in onError or the result handler.
 */
class ForecastBuySubscriber extends Subscriber {
    final IndexFragment fragment;
    /**
     * Row index captured at creation and handed to updateForecast together with the reply.
     */
    final int position;

    ForecastBuySubscriber(IndexFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        fragment.showProgress(false);
        fragment.showNetworkError(fragment.getContext());
    }

    @Override
    public void onNext(Object t) {
        HttpResult<CpResult> result = (HttpResult<CpResult>) t;
        handleDetailResult(result);
    }

    public void handleDetailResult(HttpResult<CpResult> result) {
        // Only ret_type 3 (paid) or 5 (already open) opens the detail; otherwise (2: balance short,
        // unpaid) the server's retMsg is shown unchanged and no screen is opened.
        if (result.header.retResult.retCode == 0 && (result.body.retType == 3 || result.body.retType == 5)) {
            // Progress is hidden before the detail screen starts, so the indicator never stays up
            // behind it.
            fragment.showProgress(false);
            // 处理结果
            fragment.startActivity(new Intent(fragment.getActivity(), ForecastDetailActivity.class)
                    .putExtra("expertForecast", fragment.updateForecast(result, position)));
        } else {
            fragment.showProgress(false);
            // Also reached when retCode is 0 but retType is neither 3 nor 5; for example, retCode
            // 0 with retType 1 shows retMsg.
            fragment.showErrorToast(result.header.retResult.retMsg);
        }
    }
}
