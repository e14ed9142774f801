/*
 * Closes AlterNicknameActivity when the clicked view fires, by calling finish on the activity
 * passed to the constructor.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class AlterNicknameCloseListener implements View.OnClickListener {

    final AlterNicknameActivity activity;

    AlterNicknameCloseListener(AlterNicknameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
