/*
 * Opens the detail screen of the second expert in HomeView's shared experts list, passing that
 * expert's userId as the id extra.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Intent;
import android.view.View;

import com.oblatix.footballlotterymaster.views.activity.ExpertDetailActivity;

class SecondExpertClickListener implements View.OnClickListener {

    final HomeView header;

    SecondExpertClickListener(HomeView homeView) {
        header = homeView;
    }

    @Override
    public void onClick(View view) {
        // Index 1 needs at least two entries. With only one expert, the tap is ignored.
        if (header.experts.size() >= 2) {
            header.fragment.startActivity(new Intent(header.fragment.getActivity(), ExpertDetailActivity.class).putExtra("id", header.experts.get(1).userId));
        }
    }

}
