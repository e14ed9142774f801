/*
 * Successful-recharge screen: reads the "amount" extra (0 when absent) and shows it with the
 * account balance. The back button opens MainActivity with index 0 and from "recharge" before
 * closing this screen. The again button only closes it, so the user lands on the screen below, and
 * the title bar's back layout is handled by RechargeSucceedCloseListener.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.views.base.BaseActivity;
import com.oblatix.xiongmaocaiqiu.R;

public class RechargeSucceedActivity extends BaseActivity implements
		View.OnClickListener {
	private Button againBtn, backBtn;
	private double amount;
	private TextView moneyView, balanceView;
	private User user;
    private TextView titleView;
    private LinearLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_recharge_succeed;
	}

	@Override
	protected void initViews() {
		amount = getIntent().getDoubleExtra("amount", 0);
		againBtn = (Button)findViewById(R.id.btn_again);
		backBtn = (Button)findViewById(R.id.btn_back);
		backBtn.setOnClickListener(this);
		againBtn.setOnClickListener(this);
		moneyView = (TextView)findViewById(R.id.tv_money);
		balanceView = (TextView)findViewById(R.id.tv_balance);
		user = MyApp.user;
		// The balance shown is the cached MyApp.user balance plus this amount, so 100 on record
		// and 50 recharged shows 150; the user object itself is not changed here.
		balanceView.setText("当前账户金额:" +  CommonUtil.formatMoney(user.balance + amount));
		moneyView.setText("本次充值金额:" + CommonUtil.formatMoney(amount));

        // The action bar is hidden and the layout's own title bar, with titleTv and backIv, takes
        // its place.
        getSupportActionBar().hide();
        titleView = (TextView)findViewById(R.id.titleTv);
        titleView.setText("充值提示");
        backLayout =(LinearLayout)findViewById(R.id.backIv);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(new RechargeSucceedCloseListener(this));
	}

	@Override
	protected void initData() {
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
			case R.id.btn_again:
				finish();
				break;

		}
	}

}
