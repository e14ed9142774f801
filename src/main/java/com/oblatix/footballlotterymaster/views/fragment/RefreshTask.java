package com.oblatix.footballlotterymaster.views.fragment;

/**
 * When run, it rebuilds the index banner through the owner's indexFragment.
 */
class RefreshTask implements Runnable {
        final PushNoticeSubscriber owner;

        RefreshTask(PushNoticeSubscriber owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.indexFragment.setupBanner();
        }
    }
