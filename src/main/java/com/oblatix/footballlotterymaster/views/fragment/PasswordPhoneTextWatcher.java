/*
 * Watches the phone and password fields and enables the next button only while the phone text is
 * exactly 11 characters long and the password is at least 6.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordPhoneTextWatcher implements TextWatcher {
    final EnterPasswordAndPhoneFragment fragment;

    PasswordPhoneTextWatcher(EnterPasswordAndPhoneFragment fragment) {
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
        // Both fields are read again on every change, whichever one was edited. For example, 11
        // phone characters with a 5-character password keep the button disabled, and 12 phone
        // characters do too.
        if (fragment.phoneEdit.getText().toString().length() == 11 && fragment.passwordEdit.getText().toString().length() >= 6) {
            fragment.nextButton.setEnabled(true);
        } else {
            fragment.nextButton.setEnabled(false);
        }
    }
}
