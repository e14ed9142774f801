/*
 * Handles taps on the bottom ad banner: the tapped page's position indexes the ad list given at
 * construction, and that ad's URL is opened in WebViewActivity under the extra key "url".
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.oblatix.footballlotterymaster.model.AdBelow;

import java.util.List;

/**
 * 底部广告条点击事件处理
 */
class AdBannerClickListener implements OnItemClickListener {
    final ForecastDetailActivity activity;
    final List<AdBelow> ads;

    AdBannerClickListener(ForecastDetailActivity activity, List<AdBelow> ads) {
        this.activity = activity;
        this.ads = ads;
    }

    @Override
    public void onItemClick(int position) {
        // An ad with an empty URL has nothing to open, so the tap is ignored.
        if (ads.get(position).adUrl.length() <= 0) {
            return;
        }
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("url", ads.get(position).adUrl));
    }

}
