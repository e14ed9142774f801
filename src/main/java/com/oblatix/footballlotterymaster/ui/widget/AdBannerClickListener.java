/*
 * Turns a tap on a top banner page into navigation. The page position picks the ad from the list,
 * and the owning HomeView's fragment opens either a web page or an expert detail screen.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Intent;

import com.oblatix.footballlotterymaster.model.AD;
import com.oblatix.footballlotterymaster.views.activity.ExpertDetailActivity;
import com.oblatix.footballlotterymaster.views.activity.WebViewActivity;

import java.util.List;

class AdBannerClickListener implements com.bigkoo.convenientbanner.listener.OnItemClickListener {

    final HomeView header;
    final List<AD> ads;
    AdBannerClickListener(HomeView homeView, List<AD> list) {
        header = homeView;
        ads = list;

    }

    @Override
    public void onItemClick(int position) {
        // The URL wins over the expert id. An ad with a non-empty adUrl always opens the web view,
        // and the expert id is tried only when the URL is empty. An ad with neither does nothing.
        if (ads.get(position).adUrl.length() > 0) {
            header.fragment.startActivity(new Intent(header.fragment.getActivity(), WebViewActivity.class).putExtra("url", ads.get(position).adUrl));
        } else if (ads.get(position).expertId != 0) {
            header.fragment.startActivity(new Intent(header.fragment.getActivity(), ExpertDetailActivity.class).putExtra("id", ads.get(position).expertId));
        }
    }

}
