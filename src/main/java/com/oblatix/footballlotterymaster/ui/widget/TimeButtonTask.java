/*
 * Runs on the Timer's thread each tick and only posts a message, leaving view updates to the
 * handler.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import java.util.TimerTask;

class TimeButtonTask extends TimerTask {
    final TimeButton owner;

    TimeButtonTask(TimeButton timeButton) {
        owner = timeButton;
    }

    @Override
    public void run() {
        owner.handler.sendEmptyMessage(1);
    }
}
