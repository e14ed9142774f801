/*
 * Takes a successful top-list reply and hands its experts to IndexFragment's header widget. Failed
 * replies and errors change nothing.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ExpertList;

import rx.Subscriber;

class TopListSubscriber extends Subscriber{

    final IndexFragment indexFragment;

    TopListSubscriber(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void onNext(Object o) {
        handleTopList((HttpResult<ExpertList>) o);
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Errors are ignored, so the header keeps the experts it showed before.
     */
    @Override
    public void onError(Throwable e) {

    }

    public void handleTopList(final HttpResult<ExpertList> result){
        if(result.header.retResult.retCode == 0){
            // The reply's list replaces the fragment's experts reference, and the header is given
            // that same list.
            indexFragment.experts = result.body.topList;
            indexFragment.headerWidget.setExperts(indexFragment.experts);
        }
    }

}
