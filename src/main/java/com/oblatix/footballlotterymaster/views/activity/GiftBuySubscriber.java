/*
 * Handles the reply to a gift-package check on GiftPayActivity. Besides the activity, it updates
 * two static flags that other screens share: NewUserGiftActivity.giftStatus and IndexFragment's
 * red-bag image. The activity's needRefresh flag picks the path. When it is set, the pay button
 * text, a toast and pendingState follow retType. When it is not, retType 1 reports the gift as
 * bought and retType 0 or 2 calls createGift. A non-zero code or a stream error changes nothing.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.CpResult;
import com.oblatix.footballlotterymaster.views.fragment.IndexFragment;

import rx.Subscriber;

class GiftBuySubscriber extends Subscriber {

    final GiftPayActivity activity;

    GiftBuySubscriber(GiftPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        handleGiftBuy((HttpResult<CpResult>) o);
    }

    public void handleGiftBuy(HttpResult<CpResult> result) {
        if (result.header.retResult.retCode == 0) {
            int retType = result.body.retType;
            // Both flags start in the gift-available state; only retType 1 sets them back to 0 and
            // GONE.
            NewUserGiftActivity.giftStatus = 1;
            IndexFragment.redBagImage.setVisibility(View.VISIBLE);
            if (activity.needRefresh) {
                if (retType == 1) {
                    activity.doRechargeButton.setText("返回首页");
                    NewUserGiftActivity.giftStatus = 0;
                    IndexFragment.redBagImage.setVisibility(View.GONE);
                    activity.showErrorToast("礼包购买成功！");
                    activity.pendingState = 1;
                } else if (retType == 2) {
                    activity.doRechargeButton.setText("返回首页");
                    activity.showErrorToast("正在准备礼包，请稍候……");
                    activity.pendingState = 1;
                } else if (retType == 0) {
                    activity.doRechargeButton.setText("确认支付");
                }
                // Cleared for every retType, including unknown ones, so the next response takes
                // the other path.
                activity.needRefresh = false;
            } else {
                if (retType == 1) {
                    activity.showErrorToast("礼包已购买成功！");
                    NewUserGiftActivity.giftStatus = 0;
                    IndexFragment.redBagImage.setVisibility(View.GONE);
                } else if (retType == 2) {
                    activity.createGift();
                } else if (retType == 0) {
                    activity.createGift();
                }
            }
        }
    }
}
