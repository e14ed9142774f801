/*
 * Supplies the banner with a new AdImageHolder for each page, bound to the AdBelowBanner it was
 * built for.
 */
package com.oblatix.footballlotterymaster.ui.widget;

class AdHolderFactory implements com.bigkoo.convenientbanner.holder.CBViewHolderCreator {
    final AdBelowBanner owner;

    AdHolderFactory(AdBelowBanner banner) {
        owner = banner;
    }

    public AdBelowBanner.AdImageHolder createHolder() {
        return owner.new AdImageHolder();
    }
}
