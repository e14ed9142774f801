/*
 * Supplies the banner library with page holders for the below-banner ads. Each new
 * AdBelowBannerHolder is an inner instance tied to the HomeView passed in.
 */
package com.oblatix.footballlotterymaster.ui.widget;

class AdBelowBannerCreator implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {
    final HomeView header;

    AdBelowBannerCreator(HomeView homeView) {
        header = homeView;
    }

    @Override
    public Object createHolder() {
        return createAdBelowBanner();
    }

    public HomeView.AdBelowBannerHolder createAdBelowBanner() {
        return header.new AdBelowBannerHolder();
    }

}
