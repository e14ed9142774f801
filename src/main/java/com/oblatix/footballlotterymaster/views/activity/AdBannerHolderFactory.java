package com.oblatix.footballlotterymaster.views.activity;

import com.bigkoo.convenientbanner.b.a_2;

/**
 * 底部广告条页面项创建
 */
class AdBannerHolderFactory implements a_2 {
    final ForecastDetailActivity activity;

    AdBannerHolderFactory(ForecastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ForecastDetailActivity.AdBannerHolder a() {
        // AdBannerHolder is an inner class, so each holder is bound to this activity.
        return activity.new AdBannerHolder();
    }

}
