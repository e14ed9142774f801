/*
 * Receives the ad list response for an IndexFragment, saves it through AD.saveAD with the
 * fragment's activity and passes it to the header widget; network errors and completion do
 * nothing.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.AD;
import com.oblatix.footballlotterymaster.model.AdList;

import java.util.List;

import rx.Subscriber;

class AdSubscriber extends Subscriber {

    final IndexFragment fragment;

    AdSubscriber(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        handleAdList((HttpResult) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * The return code is not read here, so the body's list is saved and shown for every response
     * delivered to onNext.
     */
    public void handleAdList(HttpResult<AdList> result) {
        List<AD> adList = result.body.adList;
        AD.saveAD(fragment.getActivity(), adList);
        fragment.headerWidget.setAds(adList);
    }
}
