package com.oblatix.footballlotterymaster.views.fragment;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
    final IndexFragment fragment;

    ScrollStateListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When scrolling stops, the slide-out task is removed and then posted again 1000 ms later. Only
        // one stays pending, so the slide-out runs 1 s after the last stop. Any other state slides the
        // image in at once.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            fragment.listScrolling = false;
            fragment.delayHandler.removeCallbacks(fragment.redBagSlideOutTask);
            fragment.delayHandler.postDelayed(fragment.redBagSlideOutTask, 1000);
        } else {
            fragment.listScrolling = true;
            fragment.slideRedBagIn();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
