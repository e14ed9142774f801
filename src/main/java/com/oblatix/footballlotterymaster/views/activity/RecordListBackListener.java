/*
 * Closes RecordListActivity on click by calling finish.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class RecordListBackListener implements View.OnClickListener {
    final RecordListActivity activity;

    RecordListBackListener(RecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
