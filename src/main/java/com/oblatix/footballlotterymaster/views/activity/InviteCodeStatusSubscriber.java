/*
 * Handles the invite status reply by choosing which of InviteCodeActivity's two layouts to show;
 * the second carries a reward message with part of it coloured. Network errors hide the progress
 * indicator and show a network error, and nonzero return codes go to handleRetResult.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.TypeResult;

import rx.Subscriber;

class InviteCodeStatusSubscriber extends Subscriber {

    final InviteCodeActivity activity;

    InviteCodeStatusSubscriber(InviteCodeActivity activity) {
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
        handleInviteCheck((HttpResult<TypeResult>) response);
    }

    /**
     * 处理邀请状态返回结果
     */
    public void handleInviteCheck(HttpResult<TypeResult> response) {
        activity.showProgress(false);
        int retCode = response.header.retResult.retCode;
        if (retCode == 0) {
            // registerd "0" shows firstLayout; any other value, null included, shows secondLayout
            // with the reward message.
            if ("0".equals(response.body.registerd)) {
                activity.firstLayout.setVisibility(View.VISIBLE);
                activity.secondLayout.setVisibility(View.GONE);
            } else {
                activity.secondHintView.setText("您已获得10熊猫币的奖励");
                SpannableStringBuilder ssb = new SpannableStringBuilder(
                        activity.secondHintView.getText());
                // The span runs from 4 to 6 with an exclusive end, so it colours characters 4 and
                // 5, the "10" in the message, with the opaque colour 0xFFFF403D. These indices
                // depend on that exact text.
                ssb.setSpan(new ForegroundColorSpan(0xFFFF403D), 4, 6,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.secondHintView.setText(ssb);
                activity.firstLayout.setVisibility(View.GONE);
                activity.secondLayout.setVisibility(View.VISIBLE);
            }
        } else {
            activity.handleRetResult(response.header.retResult);
        }

    }

}
