/*
 * Handles the expert-group response for an IndexFragment. On a zero return code it stores the main
 * list as recommendedExperts and the other list as hotExperts on the fragment, then has the header
 * widget redraw both using the fragment's listOffset. A network error shows the fragment's network
 * error message.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.FolkmasterList;

import rx.Subscriber;

class ExpertGroupSubscriber extends Subscriber {

    final IndexFragment fragment;

    ExpertGroupSubscriber(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        handleExpertGroups((HttpResult<FolkmasterList>) o);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        fragment.showNetworkError(fragment.getContext());
    }

    public void handleExpertGroups(HttpResult<FolkmasterList> result) {
        int retCode = result.header.retResult.retCode;
        // A nonzero code keeps the lists the fragment already holds and shows no message.
        if (retCode == 0) {
            fragment.recommendedExperts = result.body.mainExpertList;
            fragment.hotExperts = result.body.otherExpertList;
            fragment.headerWidget.updateExperts(fragment.recommendedExperts, fragment.hotExperts,fragment.listOffset);
        }
    }
}
