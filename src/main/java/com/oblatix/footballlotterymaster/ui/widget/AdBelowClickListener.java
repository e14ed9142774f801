/*
 * Opens the web view for a tapped below-banner ad, using the page position to pick the entry from
 * the list it was built with.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Intent;

import com.oblatix.footballlotterymaster.model.AdBelow;
import com.oblatix.footballlotterymaster.views.activity.WebViewActivity;

import java.util.List;

class AdBelowClickListener implements com.bigkoo.convenientbanner.listener.OnItemClickListener {
    final HomeView header;
    final List<AdBelow> adBelowList;

    AdBelowClickListener(HomeView homeView, List<AdBelow> list) {
        header =  homeView;
        adBelowList = list;
    }

    @Override
    public void onItemClick(int position) {
        // Only ads with a non-empty adUrl react, so an empty URL makes the tap a no-op. Unlike the
        // top banner, there is no expert fallback.
        if (adBelowList.get(position).adUrl.length() > 0) {
            header.fragment.startActivity(new Intent(header.fragment.getActivity(), WebViewActivity.class).putExtra("url", adBelowList.get(position).adUrl));
        }
    }

}
