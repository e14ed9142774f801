/*
 * Receives the bottom-ad reply from an Rx request. On a zero return code it caches the ad list and
 * hands it to the activity's banner. Errors and non-zero codes leave the activity untouched.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.AdBelow;
import com.oblatix.footballlotterymaster.model.AdBelowList;

import java.util.List;

import rx.Subscriber;

/**
 * 底部广告订阅
 */
class AdBelowSubscriber extends Subscriber {
    final ForecastDetailActivity activity;

    AdBelowSubscriber(ForecastDetailActivity activity) {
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
        // The raw Subscriber receives Object, so the reply is cast to the result type this request
        // returns.
        handleAdResult((HttpResult<AdBelowList>) o);
    }

    /**
     * 底部广告返回
     */
    public void handleAdResult(HttpResult<AdBelowList> result) {
        if (result.header.retResult.retCode == 0) {
            List<AdBelow> adBelowList = result.body.adBelowList;

            //缓存广告数据
            AdBelow.saveAdBelow(activity, adBelowList);
            activity.setAdBanner(adBelowList);
        }
    }
}
