/*
 * Recomputes the recharge summary whenever the amount field changes, acting only in
 * afterTextChanged. The other two callbacks are empty.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RechargeAmountWatcher implements TextWatcher {
    final RechargeActivity activity;

    RechargeAmountWatcher(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A non-empty amount refreshes the summary for the current couponType and applies the
        // parsed value, so "50" passes 50. An empty field only shows 0 in waitMoneyView.
        if (activity.amountEdit.getText().toString().length() > 0) {
            activity.updateSummary(activity.couponType);
            activity.applyThreshold(Integer.parseInt(activity.amountEdit.getText().toString()));
        } else {
            activity.waitMoneyView.setText("0");
        }
    }
}
