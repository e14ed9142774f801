/*
 * Turns a successful reply into the banner texts on IndexFragment. It then posts a BannerSetupTask
 * to the fragment's handler to build the banner from them.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.TypeList;

import rx.Subscriber;

class PushNoticeSubscriber extends Subscriber{

    final IndexFragment indexFragment;

    PushNoticeSubscriber(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void onNext(Object o) {
        handlePushNotices((HttpResult<TypeList>) o);
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Errors are ignored, so the banner keeps its earlier texts.
     */
    @Override
    public void onError(Throwable e) {

    }

    public void handlePushNotices(final HttpResult<TypeList> result){
        if(result.header.retResult.retCode == 0){
            // Old texts are cleared on any successful reply. A reply with no notices therefore
            // leaves bannerTexts empty and posts no task.
            indexFragment.bannerTexts.clear();
            if(result.body.pushNotices.size() > 0){
                for(int i = 0; i < result.body.pushNotices.size(); i++){
                    indexFragment.bannerTexts.add(result.body.pushNotices.get(i).content);
                }
                // A BannerSetupTask is posted one second later only when notices arrived. Each such
                // reply posts another task.
                indexFragment.handler.postDelayed(new BannerSetupTask(this),1000);
            }
        }
    }

}
