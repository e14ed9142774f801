/*
 * Receives the response to a below-the-header ad request for an IndexFragment. On a zero return
 * code it stores the ad list through AdBelow.saveAdBelow and hands the same list to the fragment's
 * header widget. Errors and completion are ignored.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.AdBelow;
import com.oblatix.footballlotterymaster.model.AdBelowList;

import java.util.List;

import rx.Subscriber;

class AdBelowSubscriber extends Subscriber {
    final IndexFragment fragment;

    AdBelowSubscriber(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        handleAdBelow((HttpResult<AdBelowList>) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    public void handleAdBelow(HttpResult<AdBelowList> result) {
        // Any nonzero code leaves both the stored ads and the header unchanged, and no message is
        // shown.
        int retCode = result.header.retResult.retCode;
        if(retCode == 0) {
            List<AdBelow> adBelowList = result.body.adBelowList;
            AdBelow.saveAdBelow(fragment.getActivity(), adBelowList);
            fragment.headerWidget.setAdBelow(adBelowList);
        }
    }
}
