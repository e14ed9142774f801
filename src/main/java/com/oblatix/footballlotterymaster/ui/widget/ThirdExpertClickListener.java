/*
 * Opens the detail screen of the third expert in HomeView's shared experts list, passing that
 * expert's userId as the id extra.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Intent;
import android.view.View;

import com.oblatix.footballlotterymaster.views.activity.ExpertDetailActivity;

class ThirdExpertClickListener implements View.OnClickListener {

    final HomeView header;

    ThirdExpertClickListener(HomeView homeView) {
        header = homeView;
    }

    @Override
    public void onClick(View view) {
        // Index 2 needs at least three entries. With two experts, the tap is ignored.
        if (header.experts.size() >= 3) {
            header.fragment.startActivity(new Intent(header.fragment.getActivity(), ExpertDetailActivity.class).putExtra("id", header.experts.get(2).userId));
        }
    }

}
