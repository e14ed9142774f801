/*
 * Reports the result of applying an invite code by showing a MyDialog with a title, a subtitle and
 * a flag in its arguments. The dialog is added to InviteCodeActivity's support fragment manager
 * under the tag "MyDialog". Network errors hide the progress indicator and show a network error,
 * and nonzero return codes go to handleRetResult.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.TypeResult;
import com.oblatix.footballlotterymaster.views.fragment.MyDialog;

import rx.Subscriber;

class InviteResultSubscriber extends Subscriber {

    final InviteCodeActivity activity;

    InviteResultSubscriber(InviteCodeActivity activity) {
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
        handleInviteResult((HttpResult<TypeResult>) response);
    }

    /**
     * 处理新手邀请码申请返回结果
     */
    public void handleInviteResult(HttpResult<TypeResult> response) {
        activity.showProgress(false);
        int retCode = response.header.retResult.retCode;
        if (retCode == 0) {
            // Only success "1" counts as a match and gets flag 1; any other value, null included,
            // shows the invalid-code dialog with flag 0.
            if ("1".equals(response.body.success)) {
                DialogFragment newFragment = new MyDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", "恭喜您,邀请成功");
                bundle.putString("subtitle",
                        "您已获得10熊猫币，已自动存入您的账户");
                bundle.putInt("flag", 1);
                newFragment.setArguments(bundle);
                newFragment.show(activity.getSupportFragmentManager(), "MyDialog");
            } else {
                // This branch builds the dialog the same way as the one above and differs only in
                // title, subtitle and flag.
                DialogFragment newFragment = new MyDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", "对不起,匹配失败");
                bundle.putString("subtitle",
                        "您所输入的邀请码无效，请确认后重新输入！");
                bundle.putInt("flag", 0);
                newFragment.setArguments(bundle);
                newFragment.show(activity.getSupportFragmentManager(), "MyDialog");
            }
        } else {
            activity.handleRetResult(response.header.retResult);
        }
    }

}
