/*
 * Hosts the recharge outcome as a fragment: the "isSucceed" extra picks RechargeSucceedFragment,
 * and a missing extra defaults to false and so to RechargeFailedFragment.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.os.Bundle;

import com.oblatix.footballlotterymaster.views.base.BaseActivity;
import com.oblatix.footballlotterymaster.views.fragment.RechargeFailedFragment;
import com.oblatix.footballlotterymaster.views.fragment.RechargeSucceedFragment;
import com.oblatix.xiongmaocaiqiu.R;

public class RechargeResultActivity extends BaseActivity {

	private boolean isSucceed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_recharge_result;
	}

	@Override
	protected void initViews() {
		isSucceed = getIntent().getBooleanExtra("isSucceed", false);
		// The fragment is added only when the content container is empty, so when the activity is
		// recreated, the fragment the FragmentManager restores is not added a second time.
		if(getSupportFragmentManager().findFragmentById(android.R.id.content)==null){
			if (isSucceed) {
				getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RechargeSucceedFragment()).commit();
			} else {
				getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RechargeFailedFragment()).commit();
			}
		}
	}

	@Override
	protected void initData() {
		
	}

}
