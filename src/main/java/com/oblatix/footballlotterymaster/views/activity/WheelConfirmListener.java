package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

import com.oblatix.footballlotterymaster.common.util.DateTimeUtil;
import com.oblatix.footballlotterymaster.widget.WheelView;

/**
 * Writes the wheel selection into freeTimeTv when the dialog is confirmed.
 */
class WheelConfirmListener implements View.OnClickListener {
    final ReleaseForecastStepThreeActivity activity;
    final WheelView yearWheel;
    final WheelView monthWheel;
    final WheelView dayWheel;

    WheelConfirmListener(ReleaseForecastStepThreeActivity activity, WheelView yearWheel, WheelView monthWheel, WheelView dayWheel) {
        this.activity = activity;
        this.yearWheel = yearWheel;
        this.monthWheel = monthWheel;
        this.dayWheel = dayWheel;
    }

    @Override
    public void onClick(View v) {
        // Each wheel's getCurrentItem is passed to formatDateTime as is. Only confirm writes the
        // text, and it does so before the dialog closes.
        activity.freeTimeTv.setText(DateTimeUtil.formatDateTime(yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), dayWheel.getCurrentItem()));
        activity.timeDialog.dismiss();
    }
}
