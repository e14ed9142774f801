/*
 * Turns a CpResult reply into the visibility of the static IndexFragment.redBagImage. Only
 * handleVisibilityResult acts, after onNext casts the item, and the other callbacks do nothing.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.view.View;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.CpResult;

import rx.Subscriber;

/**
 * Sets the static redBagImage from the reply: retType 0 hides it and any other value shows it.
 * Failed replies and errors leave its visibility as it was.
 */
class RedBagVisibilitySubscriber extends Subscriber {
    final IndexFragment fragment;

    RedBagVisibilitySubscriber(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object t) {
        // Unchecked cast; an item that is not an HttpResult<CpResult> throws ClassCastException.
        HttpResult<CpResult> result = (HttpResult<CpResult>) t;
        handleVisibilityResult(result);
    }

    public void handleVisibilityResult(HttpResult<CpResult> result) {
        if (result.header.retResult.retCode == 0) {
            CpResult cp = result.body;
            if (cp.retType == 0) {
                // The image is reached through the class, not through the held fragment, so
                // IndexFragment.redBagImage must already be set when a reply arrives or this
                // throws NullPointerException.
                IndexFragment.redBagImage.setVisibility(View.GONE);
            } else {
                IndexFragment.redBagImage.setVisibility(View.VISIBLE);
            }
        }
    }
}
