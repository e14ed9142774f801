package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Intent;

import com.oblatix.footballlotterymaster.model.AD;
import com.oblatix.footballlotterymaster.views.activity.ExpertDetailActivity;
import com.oblatix.footballlotterymaster.views.activity.WebViewActivity;

import java.util.List;

class AdBannerClickListener implements com.bigkoo.convenientbanner.c.b_2 {

    final HomeView header;
    final List ads;
    AdBannerClickListener(HomeView homeView, List list) {
        header = homeView;
        ads = list;

    }

    @Override
    public void a(int position) {
        // A non-empty adUrl wins and opens the web view. A nonzero expertId is used only when the
        // URL is empty. With neither, nothing happens.
        if (((AD) ads.get(position)).adUrl.length() > 0) {
            header.fragment.a(new Intent(header.fragment.r(), WebViewActivity.class).putExtra("url", ((AD) ads.get(position)).adUrl));
        } else if (((AD) ads.get(position)).expertId != 0) {
            header.fragment.a(new Intent(header.fragment.r(), ExpertDetailActivity.class).putExtra("id", ((AD) ads.get(position)).expertId));
        }
    }

}
