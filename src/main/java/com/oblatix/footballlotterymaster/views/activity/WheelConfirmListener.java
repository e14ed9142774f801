/*
 * Confirms the time picked on the step-three time dialog, using the day, hour and minute wheels
 * given at construction.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.common.util.DateTimeUtil;
import com.oblatix.footballlotterymaster.widget.WheelView;

class WheelConfirmListener implements View.OnClickListener {
    final ReleaseForecastStepThreeActivity activity;
    final WheelView dayWheel;
    final WheelView hourWheel;
    final WheelView minuteWheel;

    WheelConfirmListener(ReleaseForecastStepThreeActivity activity, WheelView dayWheel, WheelView hourWheel, WheelView minuteWheel) {
        this.activity = activity;
        this.dayWheel = dayWheel;
        this.hourWheel = hourWheel;
        this.minuteWheel = minuteWheel;
    }

    @Override
    public void onClick(View v) {
        // The three current wheel indexes are formatted by formatDateTime into freeTimeTv before
        // the dialog is dismissed.
        activity.freeTimeTv.setText(DateTimeUtil.formatDateTime(dayWheel.getCurrentItem(), hourWheel.getCurrentItem(), minuteWheel.getCurrentItem()));
        activity.timeDialog.dismiss();
    }
}
