/*
 * Handles the reply to an unfollow request. On success it removes the expert's row from
 * FollowListFragment's followList and refreshes the list, and any other reply goes to the
 * fragment's result handler.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import com.oblatix.footballlotterymaster.common.ErrorViewHelper;
import com.oblatix.footballlotterymaster.entity.HttpResult;

import rx.Subscriber;

class UnfollowSubscriber extends Subscriber{

    final FollowListFragment followFragment;
    /**
     * The followList index captured when the unfollow was requested. Removal uses it unchanged, so
     * the list must not shift before the reply arrives.
     */
    final int position;

    UnfollowSubscriber(FollowListFragment followFragment, int position) {
        this.followFragment = followFragment;
        this.position = position;
    }

    @Override
    public void onNext(Object o) {
        handleUnfollow((HttpResult)o);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Only a message is shown and the row is kept, so the user can swipe and unfollow again.
        followFragment.showNetworkError(followFragment.getContext());
    }

    public void handleUnfollow(HttpResult result){
        if(result.header.retResult.retCode == 0){
            followFragment.followList.remove(position);
            followFragment.adapter.notifyDataSetChanged();
            // Only the case where the list is now empty changes the blank view, and otherwise it
            // stays as it was.
            if(followFragment.followList.isEmpty()){
                ErrorViewHelper.showEmpty(followFragment.blankView);
            }
        }else{
            followFragment.handleRetResult(result.header.retResult);
        }
    }

}
