/*
 * Keeps the submit button enabled only while the three text fields all contain text.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.text.Editable;
import android.text.TextWatcher;

class AuthTextWatcher implements TextWatcher {

    final AuthActivity activity;

    AuthTextWatcher(AuthActivity activity) {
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
        // The edited Editable is ignored and all three fields are read again, so one watcher can
        // be attached to each field; a field holding only spaces still counts as filled.
        if (activity.edtAlipayAccount.getText().toString().isEmpty() || activity.edtAuthContent.getText().toString().isEmpty() || activity.edtNickname.getText().toString().isEmpty()) {
            activity.btnSubmit.setEnabled(false);
        } else {
            activity.btnSubmit.setEnabled(true);
        }
    }

}
