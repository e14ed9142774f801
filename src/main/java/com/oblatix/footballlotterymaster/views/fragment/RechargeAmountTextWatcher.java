/*
 * Watches the custom recharge amount field. Whenever the field is non-empty after an edit, it
 * calls checkAmountOption(0) on the fragment.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class RechargeAmountTextWatcher implements TextWatcher {
    final RechargeFragment fragment;

    RechargeAmountTextWatcher(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs on every keystroke; typing "50" calls it twice. Clearing the field calls
        // nothing.
        if (fragment.amountInput.getText().toString().length() > 0) {
            fragment.checkAmountOption(0);
        }
    }
}
