/*
 * Shows a static contact screen. initData hides the action bar, sets the title in the custom title
 * bar and shows a back button whose listener closes the screen; the activity_callme layout
 * supplies the rest.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

public class CallMeActivity extends BackActivity {
    private TextView titleView;
    private LinearLayout backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        getSupportActionBar().hide();
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("联系我们");
        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new CallMeCloseClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_callme;
    }

    @Override
    protected void initViews() {
    }
}
