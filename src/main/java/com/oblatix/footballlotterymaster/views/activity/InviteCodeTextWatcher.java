/*
 * Enables InviteCodeActivity's apply button only while the code field holds exactly six
 * characters.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.text.Editable;
import android.text.TextWatcher;

class InviteCodeTextWatcher implements TextWatcher {

    final InviteCodeActivity activity;

    InviteCodeTextWatcher(InviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The field is read again rather than taken from s. A length of 5 or 7 disables the
        // button, and so does an empty field.
        String inviteCode = activity.codeEdit.getText().toString();
        if (inviteCode.length() == 6) {
            activity.applyButton.setEnabled(true);
        } else {
            activity.applyButton.setEnabled(false);
        }
    }

}
