/*
 * Fills the rule and rate texts of ShareRuleActivity from a successful reply; errors and non-zero
 * return codes are ignored, and no progress indicator is touched.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.ShareResult;

import rx.Subscriber;

class ShareRuleSubscriber extends Subscriber {
    final ShareRuleActivity activity;

    ShareRuleSubscriber(ShareRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object result) {
        applyShareRule((HttpResult<ShareResult>) result);
    }

    public void applyShareRule(HttpResult<ShareResult> result) {
        if (result.header.retResult.retCode == 0) {
            activity.ruleText.setText(result.body.shareRule);
            // A percent sign is appended, so a commissionRate of 5 shows as "5%".
            activity.rateText.setText(result.body.commissionRate + "%");
        }
    }
}
