/*
 * Supplies the ad banner with page holders; each call builds a new AdBannerHolder, an inner class
 * of the activity, so every holder is bound to the activity given here.
 */
package com.oblatix.footballlotterymaster.views.activity;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

/**
 * 底部广告条页面项创建
 */
class AdBannerHolderFactory implements CBViewHolderCreator {
    final ForecastDetailActivity activity;

    AdBannerHolderFactory(ForecastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ForecastDetailActivity.AdBannerHolder createHolder() {
        return activity.new AdBannerHolder();
    }

}
