/*
 * Runnable that calls setupBanner on its PushNoticeSubscriber owner's indexFragment, reading that
 * field when it runs rather than at construction.
 */
package com.oblatix.footballlotterymaster.views.fragment;

/**
 * When run, it rebuilds the index banner through the owner's indexFragment.
 */
class BannerSetupTask implements Runnable {
        final PushNoticeSubscriber owner;

        BannerSetupTask(PushNoticeSubscriber owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.indexFragment.setupBanner();
        }
    }
