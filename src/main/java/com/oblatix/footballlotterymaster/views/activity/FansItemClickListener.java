/*
 * Item click listener for the fans list, holding the FansListActivity it was built with;
 * onItemClick takes no action.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;
import android.widget.AdapterView;

class FansItemClickListener implements AdapterView.OnItemClickListener {
    final FansListActivity activity;

    FansItemClickListener(FansListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
