/*
 * Lets the user pick a preset or type an amount to give an expert, then checks the user's balance
 * and opens DetailsPayActivity. initViews reads the expert id from the intent, and initData binds
 * the views and requests the expert's info. The submit button first fetches the user record again,
 * and handleUserResult compares the fresh balance with the typed amount. submitReward is static
 * and reads the static expertId and amountEdit, so it relies on a RewardActivity having already
 * run initViews and initData.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.ExpertQuery;
import com.oblatix.footballlotterymaster.model.FollowQuery;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

/**
 * 打赏专家
 */
public class RewardActivity extends BackActivity implements
		View.OnClickListener {

	private LinearLayout backLayout;
	private TextView titleView;
	private CheckBox rewardOneBox;
	private CheckBox rewardTwoBox;
	private CheckBox rewardThreeBox;
	private CheckBox rewardFourBox;
	private CheckBox rewardFiveBox;
	private CheckBox rewardSixBox;
	/**
	 * Static so the static submitReward can read the typed amount; it points at the view bound by
	 * the most recent initData.
	 */
	public static EditText amountEdit;
	private Button doRewardButton;
	private TextWatcher amountWatcher = new RewardInputWatcher(this);
	/**
	 * Set from the "expert_id" extra, or 0 when that extra is absent; static so submitReward can
	 * read it without an instance.
	 */
	public static int expertId;
	/**
	 * Assigned in initData, so it refers to the most recently initialised RewardActivity.
	 */
	public static RewardActivity instance;
	ImageView headImage;
	TextView nameView;
	TextView threeText;
	TextView thirtyText;
	View dividerView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_reward;
	}

	@Override
	protected void initViews(){
		// A missing extra gives 0, and that 0 is then sent as the expert id by loadExpertInfo and
		// submitReward.
		expertId = getIntent().getIntExtra("expert_id",0);
	}

	@Override
	protected void initData(){
		getSupportActionBar().hide();
		instance = this;
		titleView = (TextView) findViewById(R.id.titleTv);
		titleView.setText("打赏");
		backLayout = (LinearLayout) findViewById(R.id.backIv);
		backLayout.setVisibility(View.VISIBLE);
		backLayout.setOnClickListener(this);
		rewardOneBox = (CheckBox) findViewById(R.id.btn_rewardOne);
		rewardOneBox.setOnClickListener(this);
		rewardTwoBox = (CheckBox) findViewById(R.id.btn_rewardTwo);
		rewardTwoBox.setOnClickListener(this);
		rewardThreeBox = (CheckBox) findViewById(R.id.btn_rewardThree);
		rewardThreeBox.setOnClickListener(this);
		rewardFourBox = (CheckBox) findViewById(R.id.btn_rewardFour);
		rewardFourBox.setOnClickListener(this);
		rewardFiveBox = (CheckBox) findViewById(R.id.btn_rewardFive);
		rewardFiveBox.setOnClickListener(this);
		rewardSixBox = (CheckBox) findViewById(R.id.btn_rewardSix);
		rewardSixBox.setOnClickListener(this);
		// Because amountEdit is static, this assignment also replaces the view seen by any earlier
		// RewardActivity.
		amountEdit = (EditText) findViewById(R.id.et_number);
		amountEdit.addTextChangedListener(amountWatcher);
		doRewardButton = (Button) findViewById(R.id.btn_doReward);
		doRewardButton.setOnClickListener(this);
		headImage = (ImageView) findViewById(R.id.img_head);
		nameView = (TextView) findViewById(R.id.tv_name);
		threeText = (TextView) findViewById(R.id.tv_three);
		thirtyText = (TextView) findViewById(R.id.tv_thirty);
		dividerView = findViewById(R.id.v1);
		// The expert request is sent only after every view above has been bound.
		loadExpertInfo();
	}

	@Override
	public void onClick(View v) {
		// Any other id, in practice one of the six preset boxes, goes to onRewardPresetSelected,
		// which clears every preset for ids it does not know.
		switch (v.getId()) {
		case R.id.btn_doReward:
			// Only an empty field is rejected here; the text is parsed as a double later, in
			// handleUserResult.
			if (amountEdit.getText().toString().isEmpty()) {
				showErrorToast("请输入打赏金额！");
			} else {
				// The balance is fetched fresh with a request that has no body, only the shared
				// header; RewardUserSubscriber is given this activity.
				PostEntity<String> post = new PostEntity<>();
				post.header = MyApp.header;
				post.body = null;
				RewardUserSubscriber subscriber = new RewardUserSubscriber(this);
				MyApp.getApi().getUserInfo(subscriber,post);
			}
			break;
		case R.id.backIv:
			finish();
			break;
		default:
			onRewardPresetSelected(v.getId());
		}
	}

	/**
	 * On retCode 0, stores the returned user in MyApp.user and opens DetailsPayActivity with the
	 * price, the balance and the displayed expert name. The two branches differ only in their
	 * reward and flag strings. Balance 50 and price 38 sends reward "0" and flag "1". Balance 20
	 * and price 38 sends reward "1" and flag "0". A balance equal to the price counts as enough.
	 * Any other retCode goes to handleRetResult.
	 */
	void handleUserResult(HttpResult<User> info) {
		if (info.header.retResult.retCode == 0) {
			MyApp.user = info.body;
			// The amount is read when the reply arrives, not when the button was pressed, so an
			// edit made while waiting is what gets compared.
			double price = Double.parseDouble(amountEdit.getText().toString());
			double balance = MyApp.user.balance;
			if (balance >= price) {
				Intent intent = new Intent(RewardActivity.this,
						DetailsPayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putDouble("price", price);
				bundle.putDouble("balance", balance);
				bundle.putString("name", nameView.getText().toString());
				bundle.putString("reward", "0");
				bundle.putString("flag", "1");
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				Intent intent = new Intent(RewardActivity.this,
						DetailsPayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putDouble("price", price);
				bundle.putDouble("balance", balance);
				bundle.putString("name", nameView.getText().toString());
				bundle.putString("reward", "1");
				bundle.putString("flag", "0");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		} else {
			handleRetResult(info.header.retResult);
		}
	}

	/**
	 * Each preset writes its own amount (8, 18, 38, 68, 88 or 108) into the field and checks only
	 * its own box, so at most one box is ever checked.
	 */
	final void onRewardPresetSelected(int id) {
		switch (id) {
			case R.id.btn_rewardOne:
				amountEdit.setText("8");
				// Puts the cursor after the new digits, so further typing appends to the preset
				// amount.
				moveCursorToEnd(amountEdit);
				rewardOneBox.setChecked(true);
				rewardTwoBox.setChecked(false);
				rewardThreeBox.setChecked(false);
				rewardFourBox.setChecked(false);
				rewardFiveBox.setChecked(false);
				rewardSixBox.setChecked(false);
				break;
			case R.id.btn_rewardTwo:
				amountEdit.setText("18");
				moveCursorToEnd(amountEdit);
				rewardOneBox.setChecked(false);
				rewardTwoBox.setChecked(true);
				rewardThreeBox.setChecked(false);
				rewardFourBox.setChecked(false);
				rewardFiveBox.setChecked(false);
				rewardSixBox.setChecked(false);
				break;
			case R.id.btn_rewardThree:
				amountEdit.setText("38");
				moveCursorToEnd(amountEdit);
				rewardOneBox.setChecked(false);
				rewardTwoBox.setChecked(false);
				rewardThreeBox.setChecked(true);
				rewardFourBox.setChecked(false);
				rewardFiveBox.setChecked(false);
				rewardSixBox.setChecked(false);
				break;
			case R.id.btn_rewardFour:
				amountEdit.setText("68");
				moveCursorToEnd(amountEdit);
				rewardOneBox.setChecked(false);
				rewardTwoBox.setChecked(false);
				rewardThreeBox.setChecked(false);
				rewardFourBox.setChecked(true);
				rewardFiveBox.setChecked(false);
				rewardSixBox.setChecked(false);
				break;
			case R.id.btn_rewardFive:
				amountEdit.setText("88");
				moveCursorToEnd(amountEdit);
				rewardOneBox.setChecked(false);
				rewardTwoBox.setChecked(false);
				rewardThreeBox.setChecked(false);
				rewardFourBox.setChecked(false);
				rewardFiveBox.setChecked(true);
				rewardSixBox.setChecked(false);
				break;
			case R.id.btn_rewardSix:
				amountEdit.setText("108");
				moveCursorToEnd(amountEdit);
				rewardOneBox.setChecked(false);
				rewardTwoBox.setChecked(false);
				rewardThreeBox.setChecked(false);
				rewardFourBox.setChecked(false);
				rewardFiveBox.setChecked(false);
				rewardSixBox.setChecked(true);
				break;
			default:
				// A typed amount (id 0 from the watcher) leaves no preset checked.
				rewardOneBox.setChecked(false);
				rewardTwoBox.setChecked(false);
				rewardThreeBox.setChecked(false);
				rewardFourBox.setChecked(false);
				rewardFiveBox.setChecked(false);
				rewardSixBox.setChecked(false);
		}
	}

	/**
	 * Acts only when the text is Spannable, which an EditText's editable text is; for any other
	 * text it leaves the selection unchanged.
	 */
	private void moveCursorToEnd(EditText editText) {
		CharSequence text = editText.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	private void loadExpertInfo(){
		// The body carries the static expertId, so it reflects the last intent that initViews
		// read.
		PostEntity<ExpertQuery> post = new PostEntity<>();
		post.header = MyApp.header;
		post.body = new ExpertQuery(expertId);
		RewardExpertSubscriber subscriber = new RewardExpertSubscriber(this);
		MyApp.getApi().getExpertInfo(subscriber,post);
	}

	/**
	 * Builds a FollowQuery from the static expertId and the typed amount and sends it with the
	 * shared header; RewardSubmitSubscriber takes no activity. It needs amountEdit to have been
	 * bound by initData first.
	 */
	public static void submitReward() {
		FollowQuery followQuery = new FollowQuery();
		followQuery.expertId= expertId;
		// The amount is sent as trimmed text and is not parsed here.
		followQuery.rewardMoney = amountEdit.getText().toString().trim();
		PostEntity<FollowQuery> post = new PostEntity<>();
		post.body = followQuery;
		post.header = MyApp.header;
		RewardSubmitSubscriber subscriber = new RewardSubmitSubscriber();
		MyApp.getApi().rewardExpert(subscriber, post);
	}


}
