/*
 * Click listener that leaves the section list by finishing SectionListActivity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class SectionListFinishListener implements View.OnClickListener {
    final SectionListActivity activity;

    SectionListFinishListener(SectionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
