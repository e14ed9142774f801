/*
 * Recharge screen: the user picks a preset amount or types one, chooses WeChat Pay (payType 2, the
 * initial choice) or Alipay (payType 1), can pick a coupon in TicketActivity, and submits an
 * order. Coupon state lives in freeView, defaultFreeView, couponType and threshold.
 * onActivityResult stores a chosen coupon, applyThreshold drops or restores it when a preset
 * amount is tapped, and updateSummary draws the coupon label and the payable amount in
 * waitMoneyView. On submit, the entered amount and coupon go to the recharge API with a
 * RechargeSerialNoSubscriber. startAlipayPay and startWechatPay each take an order serial and
 * request a payment URL for the payable amount.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.PayQuery;
import com.oblatix.footballlotterymaster.model.RechargeQuery;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class RechargeActivity extends BackActivity implements
		View.OnClickListener {
	Button doRechargeBtn;
	EditText amountEdit;
	/**
	 * Payment method sent in RechargeQuery: 2 for WeChat Pay, 1 for Alipay, -1 for none chosen.
	 */
	int payType=-1;
	private TextView titleView;
	private LinearLayout backLayout;
    private CheckBox wechatPayCheck,zfbPayCheck;
	private CheckBox tenCheck, fiftyCheck, hundredCheck, twoHundredCheck, fiveHundredCheck, thousandCheck, threeThousandCheck, fiveThousandCheck;
	TextView ticketView,waitMoneyView;
	private RelativeLayout ticketLayout, wechatLayout, zfbLayout;
	private static ProgressDialog progressDialog2 =null;
	private int sum;
	int couponCount=0;
	/**
	 * Coupon type returned by TicketActivity: 2, 3 and 4 pick a discount in updateSummary, and 0
	 * means no discount.
	 */
	int couponType = 0;
	/**
	 * Id of the coupon applied to this recharge, sent in RechargeQuery and to TicketActivity; 0
	 * means no coupon, and updateSummary then shows the full entered amount.
	 */
	private int freeView = 0;
    /**
     * Last coupon id returned by TicketActivity, kept so applyThreshold can apply it again after a
     * smaller preset amount dropped it.
     */
    private int defaultFreeView=0;
	/**
	 * Minimum amount for the current coupon type, set only by updateSummary when a coupon is
	 * applied; while it stays 0, every preset amount passes applyThreshold.
	 */
	private int threshold=0;
	rx.Subscriber subscription;


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_recharge;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initViews() {
		getSupportActionBar().hide();

		titleView = (TextView)findViewById(R.id.titleTv);
		titleView.setText("充值");
		backLayout =(LinearLayout)findViewById(R.id.backIv);
		backLayout.setVisibility(View.VISIBLE);

		tenCheck = (CheckBox)findViewById(R.id.btn_ten);
		fiftyCheck = (CheckBox)findViewById(R.id.btn_fifty);
		hundredCheck = (CheckBox)findViewById(R.id.btn_hundred);
        twoHundredCheck=(CheckBox)findViewById(R.id.btn_two_hundred);
		fiveHundredCheck = (CheckBox)findViewById(R.id.btn_five_hundred);
		thousandCheck = (CheckBox)findViewById(R.id.btn_thousand);
		threeThousandCheck = (CheckBox)findViewById(R.id.btn_three_thousand);
		fiveThousandCheck = (CheckBox)findViewById(R.id.btn_five_thousand);
		wechatLayout = (RelativeLayout)findViewById(R.id.frag_wechat);
		zfbLayout = (RelativeLayout)findViewById(R.id.frag_zfb);
		wechatLayout.setOnClickListener(this);
		zfbLayout.setOnClickListener(this);
		tenCheck.setOnClickListener(this);
		fiftyCheck.setOnClickListener(this);
		hundredCheck.setOnClickListener(this);
        twoHundredCheck.setOnClickListener(this);
		fiveHundredCheck.setOnClickListener(this);
		thousandCheck.setOnClickListener(this);
		threeThousandCheck.setOnClickListener(this);
		fiveThousandCheck.setOnClickListener(this);
		wechatPayCheck = (CheckBox)findViewById(R.id.wechat_pay);
		// Only payType is set here; neither pay check box is checked by this code.
		payType=2;
		zfbPayCheck = (CheckBox)findViewById(R.id.zfb_pay);
		wechatPayCheck.setOnClickListener(this);
		zfbPayCheck.setOnClickListener(this);
		amountEdit = (EditText)findViewById(R.id.edt_amount);
		amountEdit.addTextChangedListener(amountWatcher);
		doRechargeBtn = (Button)findViewById(R.id.btn_doRecharge);
		doRechargeBtn.setOnClickListener(this);
		backLayout.setOnClickListener(new RechargeCloseListener(this));
		
		ticketLayout = (RelativeLayout)findViewById(R.id.rel_ticket);
		ticketLayout.setOnClickListener(this);
		ticketView = (TextView)findViewById(R.id.tv_ticket);
		waitMoneyView = (TextView)findViewById(R.id.tv_waitMoney);
		loadRechargeInfo();
    }
	
	
	/**
	 * Draws the coupon label and the payable amount. With no coupon (freeView 0) it shows the
	 * coupon count, or the no-coupon text when couponCount is 0, and copies the entered amount.
	 * With a coupon it sets threshold and subtracts that type's discount: type 3 with 500 entered
	 * sets threshold to 500 and shows 450. Integer.parseInt throws if the entered text is empty or
	 * not a number, and a type other than 0, 2, 3 or 4 leaves both views and threshold unchanged.
	 */
	final void updateSummary(int type){
		if(freeView==0){
			if(couponCount==0){
				ticketView.setText("暂无可用优惠券");
			}else{
				String s="<font color='#3d4045'>有"+couponCount+"张优惠券</font>";
                ticketView.setText(Html.fromHtml(s));
			}
			waitMoneyView.setText(""+amountEdit.getText().toString());
		}else{
			switch (type) {
				case 0:
					threshold=0;
					waitMoneyView.setText(""+amountEdit.getText().toString());
					break;
				case 2:
					threshold=100;
					int amount10=Integer.parseInt(amountEdit.getText().toString())-10;
					ticketView.setText(Html.fromHtml("<font color='#ff403d'>满100减10</font>"));
					waitMoneyView.setText(""+amount10);
					break;
				case 3:
					threshold=500;
					int amount50=Integer.parseInt(amountEdit.getText().toString())-50;
					ticketView.setText(Html.fromHtml("<font color='#ff403d'>满500减50</font>"));
					waitMoneyView.setText(""+amount50);
					break;
				case 4:
					threshold=1000;
					int amount120=Integer.parseInt(amountEdit.getText().toString())-120;
					ticketView.setText(Html.fromHtml("<font color='#ff403d'>满1000减120</font>"));
					waitMoneyView.setText(""+amount120);
					break;
			}
		}
	}


	/**
	 * Handles the eight preset amount boxes. It writes the amount into amountEdit first, so
	 * applyThreshold and updateSummary read the new text, then moves the cursor to the end. It
	 * checks only the tapped box, which makes the boxes act as a single choice. setText also
	 * notifies amountWatcher, and an id not listed here does nothing.
	 */
	private void selectAmount(int viewId){
		switch (viewId) {
			case R.id.btn_ten:
				amountEdit.setText("10");
				applyThreshold(10);
				moveCursorToEnd(amountEdit);
				tenCheck.setChecked(true);
				fiftyCheck.setChecked(false);
				hundredCheck.setChecked(false);
                twoHundredCheck.setChecked(false);
				fiveHundredCheck.setChecked(false);
				thousandCheck.setChecked(false);
				threeThousandCheck.setChecked(false);
				fiveThousandCheck.setChecked(false);
				break;
			case R.id.btn_fifty:
				amountEdit.setText("50");
				applyThreshold(50);
				moveCursorToEnd(amountEdit);
				tenCheck.setChecked(false);
				fiftyCheck.setChecked(true);
				hundredCheck.setChecked(false);
                twoHundredCheck.setChecked(false);
				fiveHundredCheck.setChecked(false);
				thousandCheck.setChecked(false);
				threeThousandCheck.setChecked(false);
				fiveThousandCheck.setChecked(false);
				break;
			case R.id.btn_hundred:
				amountEdit.setText("100");
				applyThreshold(100);
				moveCursorToEnd(amountEdit);
				tenCheck.setChecked(false);
				fiftyCheck.setChecked(false);
				hundredCheck.setChecked(true);
                twoHundredCheck.setChecked(false);
				fiveHundredCheck.setChecked(false);
				thousandCheck.setChecked(false);
				threeThousandCheck.setChecked(false);
				fiveThousandCheck.setChecked(false);
				break;
            case R.id.btn_two_hundred:
                amountEdit.setText("200");
				applyThreshold(200);
                moveCursorToEnd(amountEdit);
                tenCheck.setChecked(false);
                fiftyCheck.setChecked(false);
                hundredCheck.setChecked(false);
                twoHundredCheck.setChecked(true);
				fiveHundredCheck.setChecked(false);
                thousandCheck.setChecked(false);
                threeThousandCheck.setChecked(false);
                fiveThousandCheck.setChecked(false);
                break;
			case R.id.btn_five_hundred:
				amountEdit.setText("500");
				applyThreshold(500);
				moveCursorToEnd(amountEdit);
				tenCheck.setChecked(false);
				fiftyCheck.setChecked(false);
				hundredCheck.setChecked(false);
                twoHundredCheck.setChecked(false);
				fiveHundredCheck.setChecked(true);
				thousandCheck.setChecked(false);
				threeThousandCheck.setChecked(false);
				fiveThousandCheck.setChecked(false);
				break;
			case R.id.btn_thousand:
				amountEdit.setText("1000");
				applyThreshold(1000);
				moveCursorToEnd(amountEdit);
				tenCheck.setChecked(false);
				fiftyCheck.setChecked(false);
				hundredCheck.setChecked(false);
                twoHundredCheck.setChecked(false);
				fiveHundredCheck.setChecked(false);
				thousandCheck.setChecked(true);
				threeThousandCheck.setChecked(false);
				fiveThousandCheck.setChecked(false);
				break;
			case R.id.btn_three_thousand:
				amountEdit.setText("2000");
				applyThreshold(2000);
				moveCursorToEnd(amountEdit);
				tenCheck.setChecked(false);
				fiftyCheck.setChecked(false);
				hundredCheck.setChecked(false);
                twoHundredCheck.setChecked(false);
				fiveHundredCheck.setChecked(false);
				thousandCheck.setChecked(false);
				threeThousandCheck.setChecked(true);
				fiveThousandCheck.setChecked(false);
				break;
			case R.id.btn_five_thousand:
				amountEdit.setText("3000");
				applyThreshold(3000);
				moveCursorToEnd(amountEdit);
				tenCheck.setChecked(false);
				fiftyCheck.setChecked(false);
				hundredCheck.setChecked(false);
                twoHundredCheck.setChecked(false);
				fiveHundredCheck.setChecked(false);
				thousandCheck.setChecked(false);
				threeThousandCheck.setChecked(false);
				fiveThousandCheck.setChecked(true);
				break;
		}
	}

	/**
	 * Drops the coupon when a preset amount is below its threshold and otherwise applies the last
	 * chosen coupon again. With a type 3 coupon (threshold 500), picking 200 sets freeView to 0
	 * and shows 200 payable; picking 1000 restores freeView from defaultFreeView, and
	 * updateSummary shows 950. Before any coupon is chosen, threshold is 0, so the else branch
	 * runs with defaultFreeView 0 and updateSummary takes its no-coupon branch.
	 */
	final void applyThreshold(int amount){
		if(amount<threshold){
			freeView = 0;
			String s="<font color='#3d4045'>有"+couponCount+"张优惠券</font>";
			ticketView.setText(Html.fromHtml(s));
			waitMoneyView.setText(""+amountEdit.getText().toString());
		}else{
			freeView = defaultFreeView;
			updateSummary(couponType);
		}
	}

	private TextWatcher amountWatcher = new RechargeAmountWatcher(this);

	/**
	 * Puts the cursor after the last character; text that is not Spannable is left as it is.
	 */
	private void moveCursorToEnd(EditText editText){
		Editable e = editText.getText();
		if(e instanceof Spannable){
			Spannable s = (Spannable)e;
			Selection.setSelection(s, e.length());
		}
	}

	/**
	 * Fetches the user's vouchers with an empty body and the shared MyApp.header. The call runs on
	 * an RxJava io thread, and VouchersSubscriber gets the result on the main thread, where views
	 * may be touched.
	 */
	private void loadRechargeInfo(){
		PostEntity entity = new PostEntity();
		entity.body = null;
		entity.header = MyApp.header;
		VouchersSubscriber vouchersSubscriber = new VouchersSubscriber(this);
		MyApp.getApi().getService().getVouchers(entity).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(vouchersSubscriber);
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){

			// Coupon row: an entered amount is required, then TicketActivity opens with that
			// amount and the current coupon id under request code 0. parseInt throws if the
			// trimmed text is not a number.
			case R.id.rel_ticket:
				String amount=amountEdit.getText().toString();
				if(amount.isEmpty()){
					showToast("请先输入充值金额!");
				}else{
					sum=Integer.parseInt(amountEdit.getText().toString().trim());
					Intent intent=new Intent(RechargeActivity.this, TicketActivity.class);
					intent.putExtra("type", "充值");
					intent.putExtra("sum ", sum);
					intent.putExtra("free_view", freeView);
					startActivityForResult(intent, 0);
				}
				break;
			// The row layouts and the check boxes pick the same method, and each branch unchecks
			// the other box so only one method shows as checked.
			case R.id.frag_wechat:
				wechatPayCheck.setChecked(true);
				zfbPayCheck.setChecked(false);
				payType=2;
				break;
			case R.id.wechat_pay:
				wechatPayCheck.setChecked(true);
				zfbPayCheck.setChecked(false);
				payType=2;
				break;
			case R.id.frag_zfb:
				wechatPayCheck.setChecked(false);
				zfbPayCheck.setChecked(true);
				payType=1;
				break;
			case R.id.zfb_pay:
				wechatPayCheck.setChecked(false);
				zfbPayCheck.setChecked(true);
				payType=1;
				break;
			// Checks run in this order: entered amount present, payable amount present, payable
			// amount at most 3000, payable amount above 0, method chosen. The limits use the
			// discounted figure in waitMoneyView, while the request carries the entered amount
			// plus the coupon id: 500 entered with a 50-off coupon passes as 450 and sends 500.0
			// with freeView.
			case R.id.btn_doRecharge:
				if(amountEdit.getText().toString().isEmpty()) {
					showToast("请先输入充值金额!");
					return;
				}else if(waitMoneyView.getText().toString().isEmpty()){
					showToast("请输入充值金额!");
					return;
				}else if(Integer.parseInt(waitMoneyView.getText().toString().trim())>3000){
					showToast("抱歉，单次充值最高仅支持3000元");
					return;
				}else if(Integer.parseInt(waitMoneyView.getText().toString().trim())<=0){
					showToast("抱歉，单次充值应不少于0元");
					return;
				}else if(payType==-1){
					showToast("请选择支付方式");
					return;
				}else {
					PostEntity entity = new PostEntity();
					entity.header = MyApp.header;
					double rechargeAmount = Double.parseDouble(amountEdit.getText().toString().trim());
					entity.body = new RechargeQuery(payType, freeView, rechargeAmount);
					showProgressMessage("生成订单中...");
					// The button is disabled while the order request runs, so another tap cannot
					// send a second order.
					doRechargeBtn.setEnabled(false);
					subscription = new RechargeSerialNoSubscriber(this);
					MyApp.getApi().recharge(subscription, entity);
				}
				break;
		    // Any other clicked id is treated as a preset amount box.
		    default:
			    selectAmount(v.getId());
				break;
		}
	}


	/**
	 * Only result code 0 is handled. The coupon id and type from TicketActivity become both the
	 * applied coupon and the default that applyThreshold restores, then the summary is redrawn for
	 * that type.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
			case 0:
				int id = data.getExtras().getInt("id");
				int type = data.getExtras().getInt("type");
				freeView = id;
				defaultFreeView = freeView;
				couponType = type;
				updateSummary(type);
				break;
		}
	}

	/**
	 * Requests the Alipay payment URL for an order serial; the amount sent is the payable figure
	 * in waitMoneyView, after any coupon discount, not the entered amount.
	 */
	public void startAlipayPay(String serial){
		PostEntity entity = new PostEntity();
		entity.header = MyApp.header;
		entity.body = new PayQuery(serial,waitMoneyView.getText().toString().trim());
		showProgressMessage("正在跳转...");
		RechargeAlipayPayUrlSubscriber urlSubscriber = new RechargeAlipayPayUrlSubscriber(this);
		MyApp.getApi().getAlipayUrl(urlSubscriber, entity);
	}

	/**
	 * Same request as startAlipayPay, sent through getWechatPayUrl.
	 */
	public void startWechatPay(String serial){
		PostEntity entity = new PostEntity();
		entity.header = MyApp.header;
		entity.body = new PayQuery(serial, waitMoneyView.getText().toString().trim());
		showProgressMessage("正在跳转...");
		RechargeWechatPayUrlSubscriber urlSubscriber = new RechargeWechatPayUrlSubscriber(this);
		MyApp.getApi().getWechatPayUrl(urlSubscriber, entity);
	}

}
