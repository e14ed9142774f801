/*
 * Handles the folkmaster list response for an IndexFragment. When the return code is zero it
 * stores the list in the fragment's folkmasters field and passes it to the header widget; a
 * network error shows the fragment's network error message.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.FolkmasterList;

import rx.Subscriber;

class FolkmasterSubscriber extends Subscriber {

    final IndexFragment fragment;

    FolkmasterSubscriber(IndexFragment fragment) {
          this.fragment = fragment;
    }
    @Override
    public void onNext(Object o) {
        handleFolkmasters((HttpResult<FolkmasterList>) o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        fragment.showNetworkError(fragment.getContext());
    }

    public void handleFolkmasters(HttpResult<FolkmasterList> result) {
        int retCode = result.header.retResult.retCode;
        // Nonzero codes are dropped without a message, so the previous list stays on screen.
        if (retCode == 0) {
            fragment.folkmasters = result.body.folkmasterList;
            fragment.headerWidget.setFolkmasters(fragment.folkmasters);
        }
    }
}
