package com.oblatix.footballlotterymaster.views.fragment;

/**
 * When run, it calls slideRedBagOut on the fragment.
 */
class IndexRefreshTask implements Runnable {
    final IndexFragment fragment;

    IndexRefreshTask(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.slideRedBagOut();
    }
}
