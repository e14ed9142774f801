/*
 * Supplies the banner library with page holders for the top ad banner. Each holder is an inner
 * AdBannerHolder tied to the same HomeView instance.
 */
package com.oblatix.footballlotterymaster.ui.widget;

class AdBannerCreator implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {

    final HomeView header;

    AdBannerCreator(HomeView homeView) {
        header = homeView;
    }

    @Override
    public Object createHolder() {
        return createAdBanner();
    }

    public HomeView.AdBannerHolder createAdBanner() {
        return header.new AdBannerHolder();
    }
}
