/*
 * Shows the share commission on ShareRuleActivity: progress is hidden on both success and error,
 * and the text changes only when the return code is 0.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ShareResult;

import rx.Subscriber;

class ShareCommissionSubscriber extends Subscriber {
    final ShareRuleActivity activity;

    ShareCommissionSubscriber(ShareRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        activity.showProgress(false);
    }

    @Override
    public void onNext(Object result) {
        applyCommission((HttpResult<ShareResult>) result);
    }

    public void applyCommission(HttpResult<ShareResult> result) {
        activity.showProgress(false);
        if (result.header.retResult.retCode == 0) {
            // Zero is written as the literal "0"; other values use Java string concatenation, and
            // non-zero return codes show no message.
            if (result.body.shareCommission == 0) {
                activity.commissionText.setText("0");
            } else {
                activity.commissionText.setText(result.body.shareCommission + "");
            }

        }
    }
}
