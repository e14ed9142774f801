/*
 * Takes the share number from a successful reply on the forecast detail screen. A non-empty number
 * is stored on the activity and the save label becomes a visible share button, while a missing or
 * empty one hides the label.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.TypeResult;

import rx.Subscriber;

/**
 * 分享返回的订单号处理
 */
class ShareNoSubscriber extends Subscriber {
    final ForecastDetailActivity activity;

    ShareNoSubscriber(ForecastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        handleShareNoResult((HttpResult<TypeResult>) o);
    }

    /**
     * 分享订单号返回
     */
    public void handleShareNoResult(HttpResult<TypeResult> result) {
        // An error or a non-zero code leaves both shareNo and the label as they were.
        if (result.header.retResult.retCode == 0) {
            if (result.body.shareNo != null && result.body.shareNo.length() > 0) {
                activity.shareNo = result.body.shareNo;
                activity.saveTv.setText("分享");
                activity.saveTv.setVisibility(View.VISIBLE);
            } else {
                activity.saveTv.setVisibility(View.GONE);
            }
        }
    }
}
