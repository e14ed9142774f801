/*
 * Closes MyForecastDetailActivity when the clicked view fires, by calling finish on the activity
 * passed to the constructor.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.view.View;

class MyForecastDetailCloseListener implements View.OnClickListener {

    final MyForecastDetailActivity activity;

    MyForecastDetailCloseListener(MyForecastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
