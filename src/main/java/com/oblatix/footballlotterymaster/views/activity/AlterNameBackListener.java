/*
 * Closes the name-editing screen when its back control is clicked, by calling finish on the
 * activity given at construction.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class AlterNameBackListener implements View.OnClickListener {
    final AlterNameActivity activity;

    AlterNameBackListener(AlterNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
