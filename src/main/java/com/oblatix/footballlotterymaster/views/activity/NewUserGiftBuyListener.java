/*
 * Decides what the buy button on NewUserGiftActivity does. A signed-out user is sent to log in, a
 * giftStatus of 1 opens GiftPayActivity for a result with request code 0, and any other status
 * shows a toast refusing the purchase.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.view.View;

import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.model.User;

class NewUserGiftBuyListener implements View.OnClickListener {
    final NewUserGiftActivity activity;

    NewUserGiftBuyListener(NewUserGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!User.isLogin()) {
            CommonUtil.gotoLogin(activity);
        } else if (activity.giftStatus == 1) {
            // giftStatus is written by NewUserGiftStatusSubscriber when its reply arrives.
            activity.startActivityForResult(new Intent(activity, GiftPayActivity.class), 0);
        } else {
            activity.showErrorToast("抱歉，新用户才能购买新手礼包");
        }
    }
}
