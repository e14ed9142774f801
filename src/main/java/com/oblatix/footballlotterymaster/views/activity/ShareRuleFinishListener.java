/*
 * Click listener that closes the share rules screen by finishing ShareRuleActivity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class ShareRuleFinishListener implements View.OnClickListener {
    final ShareRuleActivity activity;

    ShareRuleFinishListener(ShareRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
