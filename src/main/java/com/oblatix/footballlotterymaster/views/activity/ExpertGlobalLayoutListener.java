/*
 * Waits for a layout pass of the expert detail screen that finds autoLoad set, then attaches the
 * scroll listener that ties toolbar alpha to the list offset.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.ViewTreeObserver;

class ExpertGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ExpertDetailActivity activity;

    ExpertGlobalLayoutListener(ExpertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.autoLoad) {
            // The flag is cleared first because global layout fires often, and each later pass
            // would otherwise attach another scroll listener.
            activity.autoLoad = false;
            activity.listView.setOnScrollListener(new ExpertScrollListener(this));
        }
    }
}
