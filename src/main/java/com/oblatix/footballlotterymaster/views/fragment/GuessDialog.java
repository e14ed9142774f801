/*
 * Lets the user pick a stake for a guess and confirms it. Six checkboxes act as one single-choice
 * group of amounts from 10 to 100. Each pick is stored as a string in the static betAmount and
 * shown multiplied by the odds passed in the arguments. Pay compares the stake with
 * MyApp.user.balance, then either posts a BetConfirmedEvent or opens RechargeActivity, and closes
 * the dialog. With no stake picked, Pay only shows a toast.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.footballlotterymaster.event.BetConfirmedEvent;
import com.oblatix.footballlotterymaster.views.activity.RechargeActivity;
import com.oblatix.xiongmaocaiqiu.R;

import org.greenrobot.eventbus.EventBus;

public class GuessDialog extends DialogFragment implements View.OnClickListener {
	private TextView incomeText;
	private TextView balanceText;
	private CheckBox tenCheck;
	private CheckBox thirtyCheck;
	private CheckBox fiftyCheck;
	private CheckBox seventyCheck;
	private CheckBox ninetyCheck;
	private CheckBox hundredCheck;
	private Button payButton;
	private Button cancelButton;
	private double odds;
	/**
	 * Static, so the stake outlives this dialog and IndexFragment.submitGuess can read it after
	 * the dialog closes; "" means nothing has been picked yet.
	 */
	public static String betAmount = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Window features must be requested before the dialog's content is set, which is why this
		// runs here in onCreateView and not later.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.fragment_guess, container, false);

		balanceText = (TextView) view.findViewById(R.id.tv_balance);
		incomeText = (TextView) view.findViewById(R.id.tv_income);
		tenCheck = (CheckBox) view.findViewById(R.id.btn_ten);
		thirtyCheck = (CheckBox) view.findViewById(R.id.btn_thirty);
		fiftyCheck = (CheckBox) view.findViewById(R.id.btn_fifty);
		seventyCheck = (CheckBox) view.findViewById(R.id.btn_seventy);
		ninetyCheck = (CheckBox) view.findViewById(R.id.btn_ninety);
		hundredCheck = (CheckBox) view.findViewById(R.id.btn_hundred);
		tenCheck.setOnClickListener(this);
		thirtyCheck.setOnClickListener(this);
		fiftyCheck.setOnClickListener(this);
		seventyCheck.setOnClickListener(this);
		ninetyCheck.setOnClickListener(this);
		hundredCheck.setOnClickListener(this);
		payButton = (Button) view.findViewById(R.id.btn_pay);
		cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		payButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// Clears a stake left by an earlier dialog, so Pay on a fresh dialog asks for a choice
		// instead of reusing the old amount.
		betAmount = "";
		Bundle bundle = getArguments();
		// Callers must attach arguments, or getArguments() is null and this throws; a missing
		// "odds" key reads as 0.0 and every reward then shows as zero.
		odds = bundle.getDouble("odds");
		showBalance();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_pay:
			// The break here skips the fall-through to dismiss(), so the dialog stays open for the
			// user to pick an amount.
			if ("".equals(betAmount)) {
				Toast.makeText(getActivity(), "请选择竞猜熊猫币数量", Toast.LENGTH_SHORT).show();
				break;
			}
			// A bet equal to the balance is allowed. IndexFragment's @Subscribe handler answers
			// the BetConfirmedEvent by submitting the guess with betAmount.
			if (Integer.parseInt(betAmount) <= MyApp.user.balance) {
				EventBus.getDefault().post(new BetConfirmedEvent());
			} else {
				Toast.makeText(getActivity(), "当前余额不足，请充值", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(getActivity(), RechargeActivity.class);
				startActivity(intent);
			}
			// 继续执行下方的关闭对话框
		case R.id.btn_cancel:
			dismiss();
			break;
		default:
			selectAmount(v.getId());
			// Only the six amount checkboxes reach this branch, and selectAmount sets betAmount
			// for each of them, so the parse sees a number. The reward shows two decimals: 30 at
			// odds 2.0 shows as 60.00.
			double amount = Integer.parseInt(betAmount) * odds;
			incomeText.setText("猜中预计奖励：" + CommonUtil.formatMoney(amount) + "熊猫币");
			break;
		}
	}

	/**
	 * Makes the six checkboxes act like radio buttons: the tapped one is set checked and the other
	 * five are cleared. A CheckBox toggles itself before its click listener runs, so setting it
	 * checked again here keeps a box on even when the user taps one that was already on. Ids that
	 * match no box leave betAmount and the boxes unchanged.
	 */
	private void selectAmount(int id) {
		switch (id) {
		case R.id.btn_ten:
			betAmount = "10";
			tenCheck.setChecked(true);
			thirtyCheck.setChecked(false);
			fiftyCheck.setChecked(false);
			seventyCheck.setChecked(false);
			ninetyCheck.setChecked(false);
			hundredCheck.setChecked(false);
			break;
		case R.id.btn_thirty:
			betAmount = "30";
			tenCheck.setChecked(false);
			thirtyCheck.setChecked(true);
			fiftyCheck.setChecked(false);
			seventyCheck.setChecked(false);
			ninetyCheck.setChecked(false);
			hundredCheck.setChecked(false);
			break;
		case R.id.btn_fifty:
			betAmount = "50";
			tenCheck.setChecked(false);
			thirtyCheck.setChecked(false);
			fiftyCheck.setChecked(true);
			seventyCheck.setChecked(false);
			ninetyCheck.setChecked(false);
			hundredCheck.setChecked(false);
			break;
		case R.id.btn_seventy:
			betAmount = "70";
			tenCheck.setChecked(false);
			thirtyCheck.setChecked(false);
			fiftyCheck.setChecked(false);
			seventyCheck.setChecked(true);
			ninetyCheck.setChecked(false);
			hundredCheck.setChecked(false);
			break;
		case R.id.btn_ninety:
			betAmount = "90";
			tenCheck.setChecked(false);
			thirtyCheck.setChecked(false);
			fiftyCheck.setChecked(false);
			seventyCheck.setChecked(false);
			ninetyCheck.setChecked(true);
			hundredCheck.setChecked(false);
			break;
		case R.id.btn_hundred:
			betAmount = "100";
			tenCheck.setChecked(false);
			thirtyCheck.setChecked(false);
			fiftyCheck.setChecked(false);
			seventyCheck.setChecked(false);
			ninetyCheck.setChecked(false);
			hundredCheck.setChecked(true);
			break;
		default:
			break;
		}
	}

	private void showBalance() {
		// The balance is read once, when the view is built, and is not refreshed while the dialog
		// stays open.
		balanceText.setText("请选择熊猫币数量(当前可用熊猫币" + MyApp.user.balance + ")");
	}
}
