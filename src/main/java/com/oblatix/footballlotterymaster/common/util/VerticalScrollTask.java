/*
 * Advances a two-banner vertical text ticker by one step and then schedules itself again after
 * 3000 ms on the view's handler. Each run flips the running flag and animates both banners'
 * translationY over 300 ms, using the offsets stored by the previous run. It puts the next list
 * entry on the banner that is moving in, then stores the offsets for the following run.
 */
package com.oblatix.footballlotterymaster.common.util;

import android.animation.ObjectAnimator;

class VerticalScrollTask implements Runnable {

    final VerticalScrollView view;

    VerticalScrollTask(VerticalScrollView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.running = !view.running;
        // Wraps back to the first entry once all entries have been shown. The list must not be
        // empty, or get(0) throws.
        if (view.index == view.list.size()) {
            view.index = 0;
        }

        ObjectAnimator
                .ofFloat(view.firstBanner, "translationY",
                        view.firstFromY, view.firstToY)
                .setDuration(300).start();

        ObjectAnimator
                .ofFloat(view.secondBanner, "translationY",
                        view.secondFromY, view.secondToY)
                .setDuration(300).start();

        if (view.running)
            view.firstBanner.setText(view.list.get(view.index++));
        else
            view.secondBanner.setText(view.list.get(view.index++));

        // These are the offsets for the next run. With a height of 100, the outgoing banner moves 0
        // to -100 and the incoming one moves 100 to 0.
        view.firstFromY = view.running ? 0 : view.scrollDistance;
        view.firstToY = view.running ? -view.scrollDistance : 0;
        view.secondFromY = view.running ? view.scrollDistance : 0;
        view.secondToY = view.running ? 0 : -view.scrollDistance;

        // Posts view.scrollTask rather than this, so the loop keeps going only while that field
        // refers to a task.
        view.handler.postDelayed(view.scrollTask, 3000);
    }


}
