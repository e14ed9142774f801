/*
 * Opens the detail screen of the first expert in HomeView's shared experts list, passing that
 * expert's userId as the id extra.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Intent;
import android.view.View;

import com.oblatix.footballlotterymaster.views.activity.ExpertDetailActivity;

class FirstExpertClickListener implements View.OnClickListener {

    final HomeView header;

    FirstExpertClickListener(HomeView homeView) {
        header = homeView;
    }

    @Override
    public void onClick(View view) {
        // An empty list makes the tap a no-op, so index 0 is never read from an empty list.
        if (header.experts.size() > 0) {
            header.fragment.startActivity(new Intent(header.fragment.getActivity(), ExpertDetailActivity.class).putExtra("id", header.experts.get(0).userId));
        }
    }

}
