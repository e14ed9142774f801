/*
 * Keeps the remaining-character label under the feedback field current by recomputing it after
 * each text change; the other two callbacks do nothing.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Remaining is 200 minus the length, e.g. 35 characters shows 165.
        int length = activity.feedbackEdit.getText().length();
        // Length is read from feedbackEdit rather than from s, so this watcher only fits that
        // field.
        activity.countView.setText("剩余" + (200 - length) + "字符可以输入");
    }
}
