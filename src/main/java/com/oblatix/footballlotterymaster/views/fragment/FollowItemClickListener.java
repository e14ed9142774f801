/*
 * Opens ExpertDetailActivity for the followed expert whose row was tapped, passing that expert's
 * userId as "id" and "0" as "flag". It hides the row's unread badge first.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.views.activity.ExpertDetailActivity;
import com.oblatix.xiongmaocaiqiu.R;

class FollowItemClickListener implements AdapterView.OnItemClickListener{

    final FollowListFragment followFragment;

    FollowItemClickListener(FollowListFragment followFragment) {
        this.followFragment = followFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the list header and the row after the last expert the load-more footer; neither
        // shows an expert.
        if (position < 1 || position > followFragment.followList.size()) {
            return;
        }
        // Positions include the header row, so the list index is position minus one: position 1
        // opens followList[0].
        TextView unread = (TextView) view.findViewById(R.id.unread);
        unread.setVisibility(View.GONE);
        followFragment.startActivity(new Intent(followFragment.getActivity(), ExpertDetailActivity.class)
                .putExtra("id",followFragment.followList.get(position-1).userId).putExtra("flag","0"));
    }
}
