/*
 * Settings screen with a back button and public methods that take a View, the form used by layout
 * click handlers. Three of them open the feedback, about and contact screens. clearCache instead
 * starts a background thread, and both that thread and ClearCacheHandler are given this activity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

/**
 * 设置页
 *
 */
public class SettingsActivity extends BackActivity{
	private LinearLayout backLayout;
	private TextView titleView;
	Handler handler = new ClearCacheHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initData() {
		getSupportActionBar().hide();
		titleView = (TextView) findViewById(R.id.titleTv);
		titleView.setText("设置");
		backLayout = (LinearLayout) findViewById(R.id.backIv);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_settings;
	}
	@Override
	protected void initViews() {
	}

	public void clearCache(View view){
		// Every tap starts a new ClearCacheThread, so clears started by repeated taps can overlap.
		new ClearCacheThread(this).start();
    }

    public void feedback(View view){
        Intent intent = new Intent(this,FeedBackActivity.class);
        startActivity(intent);
    }
    public void aboutUs(View view){
        Intent intent = new Intent(this,AboutUsActivity.class);
        startActivity(intent);
    }
    public void callMe(View view){
        Intent intent = new Intent(this,CallMeActivity.class);
        startActivity(intent);
    }
}
