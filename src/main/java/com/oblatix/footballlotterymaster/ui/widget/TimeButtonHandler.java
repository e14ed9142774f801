/*
 * Runs each TimeButton countdown tick on the handler's thread, where the view's text may be
 * changed.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.os.Handler;
import android.os.Message;

class TimeButtonHandler extends Handler {
    final TimeButton owner;

    TimeButtonHandler(TimeButton timeButton) {
        owner = timeButton;
    }

    @Override
    public void handleMessage(Message message) {
        // The label shows the value before it drops, so at 0 it reads (0), and the drop to -1000
        // restores finishText and stops the timer.
        owner.setText(owner.prefixText + "(" + owner.remainingMillis / 1000L + ")");
        owner.remainingMillis = owner.remainingMillis - 1000L;
        if (owner.remainingMillis < 0L) {
            owner.setEnabled(true);
            owner.setText(owner.finishText);
            owner.stopTimer();
        }
    }
}
