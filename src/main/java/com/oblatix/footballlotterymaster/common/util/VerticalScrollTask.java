package com.oblatix.footballlotterymaster.common.util;

import android.animation.ObjectAnimator;

class VerticalScrollTask implements Runnable {

    final VerticalScrollView view;

    VerticalScrollTask(VerticalScrollView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // The two banners swap roles on each run, and running says which one receives the next
        // text.
        view.running = !view.running;
        // Wraps to the first item after the last. The list must not be empty.
        if (view.index == view.list.size()) {
            view.index = 0;
        }

        ObjectAnimator
                .ofFloat(view.firstBanner, "translationY",
                        new float[]{view.position, view.offset})
                .setDuration(300).start();

        ObjectAnimator
                .ofFloat(view.secondBanner, "translationY",
                        new float[]{view.step, view.count})
                .setDuration(300).start();

        if (view.running)
            view.firstBanner.setText(view.list.get(view.index++));
        else
            view.secondBanner.setText(view.list.get(view.index++));

        // These are the offsets for the next run. With interval 100, the outgoing banner moves 0
        // to -100 and the incoming one moves 100 to 0.
        view.position = view.running ? 0 : view.interval;
        view.offset = view.running ? -view.interval : 0;
        view.step = view.running ? view.interval : 0;
        view.count = view.running ? 0 : -view.interval;

        // Reposts itself, so the banners change every three seconds.
        view.handler.postDelayed(view.scrollTask, 3000);
    }


}
