/*
 * Updates the splash countdown text on each tick, and when time runs out opens MainActivity and
 * closes the splash with no transition.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.os.CountDownTimer;

class SplashCountDownTimer extends CountDownTimer {

    final SplashActivity activity;

    SplashCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The post-decrement shows the current count, then lowers it: a value of 3 displays "3"
        // and leaves 2.
        activity.countdownView.setText(Integer.toString(activity.countdownSeconds--));
    }

    @Override
    public void onFinish() {
        MainActivity.start(activity);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
