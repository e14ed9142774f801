/*
 * Handles the reply to publishing a forecast from ReleaseForecastStepThreeActivity. onNext casts
 * each item to HttpResult and passes it to handlePublishResult. onError only clears the progress
 * indicator and shows a network error, so the form stays open for another try.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.event.ForecastPublishedEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

class PublishSubscriber extends Subscriber {
    final ReleaseForecastStepThreeActivity activity;

    PublishSubscriber(ReleaseForecastStepThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        handlePublishResult((HttpResult) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    /**
     * On success, posts ForecastPublishedEvent so other screens can react, then closes. Other codes keep the
     * form open for retry.
     */
    public void handlePublishResult(HttpResult result) {
        // Progress is cleared before branching, so it is hidden whichever retCode arrives.
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            activity.showErrorToast("发布成功");
            EventBus.getDefault().post(new ForecastPublishedEvent());
            activity.finish();
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }
}
