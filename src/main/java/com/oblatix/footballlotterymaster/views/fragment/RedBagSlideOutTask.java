/*
 * Runnable for posting or scheduling; running it calls slideRedBagOut on the IndexFragment it was
 * built with.
 */
package com.oblatix.footballlotterymaster.views.fragment;

/**
 * When run, it calls slideRedBagOut on the fragment.
 */
class RedBagSlideOutTask implements Runnable {
    final IndexFragment fragment;

    RedBagSlideOutTask(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.slideRedBagOut();
    }
}
