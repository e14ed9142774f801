/*
 * Fills InviteDetailActivity with the invite totals: the commission earned and the number of
 * friends invited. Network errors hide the progress indicator and show a network error, and
 * nonzero return codes go to handleRetResult.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.TypeResult;

import rx.Subscriber;

class InviteDetailSubscriber extends Subscriber {

    final InviteDetailActivity activity;

    InviteDetailSubscriber(InviteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
        activity.showNetworkError(activity.getApplicationContext());
    }

    @Override
    public void onNext(Object response) {
        handleDetailResult((HttpResult<TypeResult>) response);
    }

    /**
     * 处理获取详细邀请好友数据结果
     */
    public void handleDetailResult(HttpResult<TypeResult> response) {
        activity.showProgress(false);
        int retCode = response.header.retResult.retCode;
        if (retCode == 0) {

            // A zero commission is written as plain "0"; other values are concatenated as they
            // are, so 12.5 shows as "12.5".
            if (response.body.commission == 0.0) {
                activity.commissionView.setText("0");
            } else {
                activity.commissionView.setText(response.body.commission + "");
            }
            // A count of 3 gives "已成功邀请3位好友".
            activity.countView.setText("已成功邀请" + response.body.count + "位好友");
        } else {
            activity.handleRetResult(response.header.retResult);
        }

    }

}
