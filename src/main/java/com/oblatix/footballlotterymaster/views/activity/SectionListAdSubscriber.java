/*
 * Handles the ad list reply for the section list. On success the ads are stored through
 * AdBelow.saveAdBelow and bound to the list header. Errors and non-zero codes are ignored, so the
 * header keeps whatever it showed before.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.AdBelow;
import com.oblatix.footballlotterymaster.model.AdBelowList;

import java.util.List;

import rx.Subscriber;

class SectionListAdSubscriber extends Subscriber {
    final SectionListActivity activity;

    SectionListAdSubscriber(SectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object result) {
        handleAdBelowResult((HttpResult<AdBelowList>) result);
    }

    public void handleAdBelowResult(HttpResult<AdBelowList> result) {
        if (result.header.retResult.retCode == 0) {
            List<AdBelow> adBelowList = result.body.adBelowList;
            // Saving happens before binding, and both steps receive the same list object.
            AdBelow.saveAdBelow(activity.context, adBelowList);
            activity.headerHelper.bindAds(adBelowList);
        }
    }

}
