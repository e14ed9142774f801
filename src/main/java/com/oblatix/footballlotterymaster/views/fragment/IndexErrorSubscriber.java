/*
 * Subscriber for IndexFragment requests whose responses need no handling: handleResult ignores
 * every delivered result, and only a network error has an effect, showing the fragment's network
 * error message.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import com.oblatix.footballlotterymaster.entity.HttpResult;

import rx.Subscriber;

class IndexErrorSubscriber extends Subscriber {
     final IndexFragment fragment;
    IndexErrorSubscriber(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        handleResult((HttpResult)o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        fragment.showNetworkError(fragment.getContext());
    }

    public void  handleResult(HttpResult result) {
    }
}
