package com.oblatix.footballlotterymaster.views.fragment;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.GuessResult;

import rx.Subscriber;

/**
 * A failed request shows the same message as a failed reply.
 */
class GuessResultSubscriber extends Subscriber {
    final IndexFragment fragment;

    GuessResultSubscriber(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        fragment.showToast("竞猜失败,请重试!");
    }

    @Override
    public void onNext(Object t) {
        HttpResult<GuessResult> result = (HttpResult<GuessResult>) t;
        handleGuessResult(result);
    }

    public void handleGuessResult(HttpResult<GuessResult> result) {
        if (result.header.retResult.retCode == 0) {
            // The success toast, the balance update and the guess reload happen only for ret_type
            // "1". A retCode of 0 with any other ret_type does nothing.
            if ("1".equals(result.body.ret_type)) {
                fragment.showToast("竞猜成功！");
                MyApp.user.balance = result.body.balance;

                fragment.loadGuessQuestion();
            }
        } else {
            fragment.showToast("竞猜失败,请重试!");
        }
    }
}
