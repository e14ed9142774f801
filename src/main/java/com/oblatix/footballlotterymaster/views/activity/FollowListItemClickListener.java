/*
 * Opens the expert detail screen for a tapped follow-list row, passing that expert's userId as the
 * "id" extra.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FollowListItemClickListener implements AdapterView.OnItemClickListener {
    final FollowListActivity activity;

    FollowListItemClickListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The list position is shifted down by one before indexing expertList, so row 1 opens item
        // 0 and row 3 opens item 2.
        activity.startActivity(new Intent(activity, ExpertDetailActivity.class).putExtra("id",
                activity.expertList.get(position-1).userId));
    }
}
