/*
 * Handles the reply to a submitted guess for GuessMoreActivity. A zero code with ret_type "1"
 * shows a success toast, stores the returned balance on the shared MyApp.user and reloads the
 * guess list. A non-zero code or a stream error shows the retry toast.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.GuessResult;

import rx.Subscriber;

/**
 * 竞猜提交订阅者
 */
class GuessSubmitSubscriber extends Subscriber {

    final GuessMoreActivity activity;

    GuessSubmitSubscriber(GuessMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showToast("竞猜失败,请重试!");
    }

    @Override
    public void onNext(Object o) {

        handleGuessSubmit((HttpResult<GuessResult>) o);
    }

    public void handleGuessSubmit(HttpResult<GuessResult> result) {
        if (result.header.retResult.retCode == 0) {
            // A zero code with any other ret_type shows nothing and reloads nothing.
            if ("1".equals(result.body.ret_type)) {
                activity.showToast("竞猜成功！");
                MyApp.user.balance = result.body.balance;
                activity.loadGuessList();
            }
        } else {
            activity.showToast("竞猜失败,请重试!");
        }
    }

}
