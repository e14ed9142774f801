/*
 * Failed-recharge screen: shows the attempted amount from the "amount" extra (0 when absent)
 * beside the cached MyApp.user balance, and offers two exits. Back opens MainActivity with index 0
 * and from "recharge", then closes this screen; retry only closes it, returning to the screen
 * below.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

public class RechargeFailedActivity extends BackActivity implements
		View.OnClickListener {
	private Button retryBtn, backBtn;
	private double amount;
	private TextView moneyView, balanceView;
	private User user;
	private TextView titleView;
	private LinearLayout backLayout;
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_recharge_failed;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initViews() {
		amount = getIntent().getDoubleExtra("amount", 0);
		getSupportActionBar().hide();

		retryBtn = (Button)findViewById(R.id.btn_retry);
		backBtn = (Button)findViewById(R.id.btn_back);
		backBtn.setOnClickListener(this);
		retryBtn.setOnClickListener(this);
		moneyView = (TextView)findViewById(R.id.tv_money);
		balanceView = (TextView)findViewById(R.id.tv_balance);
		user = MyApp.user;
		// The balance is shown unchanged, and MyApp.user must already be set because user.balance
		// is read directly.
		balanceView.setText("当前账户金额:" + CommonUtil.formatMoney(user.balance));
		moneyView.setText("本次充值金额:" + CommonUtil.formatMoney(amount));
		titleView = (TextView)findViewById(R.id.titleTv);
		titleView.setText("充值提示");
		backLayout =(LinearLayout)findViewById(R.id.backIv);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(new RechargeFailedCloseListener(this));

    }


	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.btn_back:
				startActivity(new Intent(this, MainActivity.class)
				                      .putExtra("index", 0)
				                      .putExtra("from", "recharge"));
				finish();
				break;
			case R.id.btn_retry:
				finish();
				break;

		}
	}
}
