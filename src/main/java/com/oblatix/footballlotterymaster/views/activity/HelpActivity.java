/*
 * Shows a static help page from its layout. It sets its own title text and hands back-arrow clicks
 * to HelpCloseListener.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

public class HelpActivity extends BackActivity {

    private TextView titleView;
    private LinearLayout backView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // The action bar is hidden because the layout supplies its own titleTv and backIv.
        getSupportActionBar().hide();

        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("使用帮助");

        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new HelpCloseListener(this));
    }
}
