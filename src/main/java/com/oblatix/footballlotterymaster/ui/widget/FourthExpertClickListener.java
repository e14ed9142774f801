/*
 * Opens the detail screen of the fourth expert in HomeView's shared experts list, passing that
 * expert's userId as the id extra.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Intent;
import android.view.View;

import com.oblatix.footballlotterymaster.views.activity.ExpertDetailActivity;

class FourthExpertClickListener implements View.OnClickListener {

    final HomeView header;

    FourthExpertClickListener(HomeView homeView) {
        header = homeView;
    }

    @Override
    public void onClick(View view) {
        // Index 3 needs at least four entries. With three experts, for example, this tap does
        // nothing.
        if (header.experts.size() >= 4) {
            header.fragment.startActivity(new Intent(header.fragment.getActivity(), ExpertDetailActivity.class).putExtra("id", header.experts.get(3).userId));
        }
    }

}
