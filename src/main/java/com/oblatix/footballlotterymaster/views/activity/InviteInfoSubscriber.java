/*
 * Fills InviteActivity's invitation views from one server response. Progress is turned off on
 * success, server error and stream error alike. A success then shows the invitation code, the
 * invited count, the reward hint and the active time, while a non-zero code goes to
 * handleRetResult.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.text.Html;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.TypeResult;

import rx.Subscriber;

/**
 * 邀请信息的订阅者
 */
class InviteInfoSubscriber extends Subscriber {

    final InviteActivity activity;

    InviteInfoSubscriber(InviteActivity activity) {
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
    public void onNext(Object o) {
        handleInviteInfo((HttpResult<TypeResult>) o);
    }

    public void handleInviteInfo(HttpResult<TypeResult> result) {
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            activity.inviteCodeView.setText(result.body.invitationCode);
            // The count and a colored ">>" marker form HTML that Html.fromHtml renders; only the
            // marker sits inside a font tag.
            String text = "已成功邀请" + result.body.count
                    + "人<font color='#322a29'>" + ">></font>";
            activity.peopleView.setText(Html.fromHtml(text));
            // The server's rate is placed before a percent sign, so a rate of 5 yields "5%".
            activity.hintView.setText("邀请您的好友下载熊猫猜球，让好友输入您的邀请码，TA可获得10个熊猫币，您可获得一张免费看任何专家推荐的一张免费券，您邀请的好友每次充值您还可获得"
                    + result.body.rate + "%" + "的奖励哦。");
            activity.timeView.setText(result.body.activeTime + "");
        } else {
            activity.handleRetResult(result.header.retResult);
        }
    }

}
