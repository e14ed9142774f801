/*
 * Reads the gift type reply for LoginActivity and sets state that is shared outside the activity:
 * the static NewUserGiftActivity.giftStatus and the visibility of the static
 * IndexFragment.redBagImage.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.CpResult;
import com.oblatix.footballlotterymaster.views.fragment.IndexFragment;

import rx.Subscriber;

class GiftTypeSubscriber extends Subscriber {

    final LoginActivity activity;

    GiftTypeSubscriber(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object response) {
        handleGiftTypeResult((HttpResult<CpResult>) response);
    }

    /**
     * 处理获取红包类型返回结果
     */
    public void handleGiftTypeResult(HttpResult<CpResult> response) {
        int retCode = response.header.retResult.retCode;
        if (retCode == 0) {
            // retType 0 gives status 0 with the image hidden; any other value, such as 2, gives
            // status 1 and shows the image. Nonzero return codes and errors change nothing.
            if (response.body.retType == 0) {
                NewUserGiftActivity.giftStatus = 0;
                IndexFragment.redBagImage.setVisibility(View.GONE);
            } else {
                NewUserGiftActivity.giftStatus = 1;
                IndexFragment.redBagImage.setVisibility(View.VISIBLE);
            }
        }

    }

}
