/*
 * Watches the reward amount field and calls the activity's preset selection with 0 once the field
 * holds any text; only afterTextChanged acts.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RewardInputWatcher implements TextWatcher {
    final RewardActivity activity;

    RewardInputWatcher(RewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read from the static RewardActivity.amountEdit rather than from s, so the
        // check follows that field's content.
        String text = RewardActivity.amountEdit.getText().toString();
        // Emptying the field calls nothing, so the current selection stays as it is.
        if (text.length() > 0) {
            activity.onRewardPresetSelected(0);
        }
    }

}
