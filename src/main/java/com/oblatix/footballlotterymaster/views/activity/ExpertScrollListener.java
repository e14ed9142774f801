package com.oblatix.footballlotterymaster.views.activity;

import android.widget.AbsListView;


class ExpertScrollListener implements AbsListView.OnScrollListener {
    final ExpertGlobalLayoutListener globalLayoutListener;

    ExpertScrollListener(ExpertGlobalLayoutListener globalLayoutListener) {
        this.globalLayoutListener = globalLayoutListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Alpha is offset / header height (both in pixels) * 2.5, e.g. offset 40 over 400 gives 0.25.
     * Float.valueOf accepts the trailing "f". Values above 1 are not clamped here.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // toolbar alpha follows the scroll offset relative to the header height
        globalLayoutListener.activity.toolbarLayout.setAlpha(Float.valueOf((float) globalLayoutListener.activity.getScrollOffset() / globalLayoutListener.activity.headerView.getHeight() *2.5f+"f"));
    }
}
