/*
 * Recharge screen where the user picks a preset amount or types one, then submits it. A click on a
 * preset checkbox goes through onClick to checkAmountOption, which writes the amount into
 * amountInput, moves the cursor to the end and leaves only that box checked. On submit the input
 * must be a whole number no larger than 3000; the value is then stored in amount, the submit
 * button is disabled and a RechargeQuery is sent through MyApp's API with a
 * RechargeSerialSubscriber. The payment outcome arrives later as an ActivityResultEvent on the
 * default EventBus and opens the success or failure screen with the stored amount.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.event.ActivityResultEvent;
import com.oblatix.footballlotterymaster.model.RechargeQuery;
import com.oblatix.footballlotterymaster.views.activity.RechargeFailedActivity;
import com.oblatix.footballlotterymaster.views.activity.RechargeSucceedActivity;
import com.oblatix.footballlotterymaster.views.base.BaseCacheFragment;
import com.oblatix.xiongmaocaiqiu.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

/**
 * 充值页面
 */
public class RechargeFragment extends BaseCacheFragment implements View.OnClickListener {

    private static final String signature = "YOUR_SIGNATURE_KEY";


    private CheckBox tenCheckBox;

    private CheckBox fiftyCheckBox;

    private CheckBox hundredCheckBox;

    private CheckBox twoHundredCheckBox;

    private CheckBox fiveHundredCheckBox;

    private CheckBox thousandCheckBox;

    private CheckBox threeThousandCheckBox;

    private CheckBox fiveThousandCheckBox;

    /**
     * Package-private, like submitButton and subscriber, unlike the checkboxes; both the amount
     * watcher and RechargeSerialSubscriber are handed this fragment.
     */
    EditText amountInput;

    Button submitButton;

    private static ProgressDialog progressDialog = null;

    /**
     * Created with the fragment but attached only in initViews, after amountInput has been found.
     */
    private TextWatcher amountWatcher = new RechargeAmountTextWatcher(this) ;

    /**
     * Amount of the last submitted order. It is set just before the request is sent and read by
     * onEventRecharge, so the result screens show the amount that was sent, not what the field
     * holds later.
     */
    private double amount;

    /**
     * Holds the subscriber of the most recent recharge request; each submit replaces it with a new
     * RechargeSerialSubscriber.
     */
    Subscriber subscriber;

    /**
     * Maps a clicked view id to a preset. Each preset case writes its amount text, moves the
     * cursor to the end and checks only its own box; any other id unchecks all eight boxes.
     * CheckBox toggles itself before its click listener runs, so the explicit setChecked(true)
     * keeps a box checked when it was already checked and is tapped again.
     */
    void checkAmountOption(int id) {
        switch (id) {
            case R.id.btn_ten:
                // setText notifies amountWatcher before the box states below are written, so those
                // writes come last.
                amountInput.setText("10");
                moveCursorToEnd(amountInput);
                tenCheckBox.setChecked(true);
                fiftyCheckBox.setChecked(false);
                hundredCheckBox.setChecked(false);
                twoHundredCheckBox.setChecked(false);
                fiveHundredCheckBox.setChecked(false);
                thousandCheckBox.setChecked(false);
                threeThousandCheckBox.setChecked(false);
                fiveThousandCheckBox.setChecked(false);
                break;
            case R.id.btn_fifty:
                amountInput.setText("50");
                moveCursorToEnd(amountInput);
                tenCheckBox.setChecked(false);
                fiftyCheckBox.setChecked(true);
                hundredCheckBox.setChecked(false);
                twoHundredCheckBox.setChecked(false);
                fiveHundredCheckBox.setChecked(false);
                thousandCheckBox.setChecked(false);
                threeThousandCheckBox.setChecked(false);
                fiveThousandCheckBox.setChecked(false);
                break;
            case R.id.btn_hundred:
                amountInput.setText("100");
                moveCursorToEnd(amountInput);
                tenCheckBox.setChecked(false);
                fiftyCheckBox.setChecked(false);
                hundredCheckBox.setChecked(true);
                twoHundredCheckBox.setChecked(false);
                fiveHundredCheckBox.setChecked(false);
                thousandCheckBox.setChecked(false);
                threeThousandCheckBox.setChecked(false);
                fiveThousandCheckBox.setChecked(false);
                break;
            case R.id.btn_two_hundred:
                amountInput.setText("200");
                moveCursorToEnd(amountInput);
                tenCheckBox.setChecked(false);
                fiftyCheckBox.setChecked(false);
                hundredCheckBox.setChecked(false);
                twoHundredCheckBox.setChecked(true);
                fiveHundredCheckBox.setChecked(false);
                thousandCheckBox.setChecked(false);
                threeThousandCheckBox.setChecked(false);
                fiveThousandCheckBox.setChecked(false);
                break;
            case R.id.btn_five_hundred:
                amountInput.setText("500");
                moveCursorToEnd(amountInput);
                tenCheckBox.setChecked(false);
                fiftyCheckBox.setChecked(false);
                hundredCheckBox.setChecked(false);
                twoHundredCheckBox.setChecked(false);
                fiveHundredCheckBox.setChecked(true);
                thousandCheckBox.setChecked(false);
                threeThousandCheckBox.setChecked(false);
                fiveThousandCheckBox.setChecked(false);
                break;
            case R.id.btn_thousand:
                amountInput.setText("1000");
                moveCursorToEnd(amountInput);
                tenCheckBox.setChecked(false);
                fiftyCheckBox.setChecked(false);
                hundredCheckBox.setChecked(false);
                twoHundredCheckBox.setChecked(false);
                fiveHundredCheckBox.setChecked(false);
                thousandCheckBox.setChecked(true);
                threeThousandCheckBox.setChecked(false);
                fiveThousandCheckBox.setChecked(false);
                break;
            case R.id.btn_three_thousand:
                // Writes 2000 into the field; the next case writes 3000, the largest amount that
                // passes the submit check.
                amountInput.setText("2000");
                moveCursorToEnd(amountInput);
                tenCheckBox.setChecked(false);
                fiftyCheckBox.setChecked(false);
                hundredCheckBox.setChecked(false);
                twoHundredCheckBox.setChecked(false);
                fiveHundredCheckBox.setChecked(false);
                thousandCheckBox.setChecked(false);
                threeThousandCheckBox.setChecked(true);
                fiveThousandCheckBox.setChecked(false);
                break;
            case R.id.btn_five_thousand:
                amountInput.setText("3000");
                moveCursorToEnd(amountInput);
                tenCheckBox.setChecked(false);
                fiftyCheckBox.setChecked(false);
                hundredCheckBox.setChecked(false);
                twoHundredCheckBox.setChecked(false);
                fiveHundredCheckBox.setChecked(false);
                thousandCheckBox.setChecked(false);
                threeThousandCheckBox.setChecked(false);
                fiveThousandCheckBox.setChecked(true);
                break;
            // Reached for every other id routed from onClick: the field keeps its text and none of
            // the preset boxes stays checked.
            default:
                tenCheckBox.setChecked(false);
                fiftyCheckBox.setChecked(false);
                hundredCheckBox.setChecked(false);
                twoHundredCheckBox.setChecked(false);
                fiveHundredCheckBox.setChecked(false);
                thousandCheckBox.setChecked(false);
                threeThousandCheckBox.setChecked(false);
                fiveThousandCheckBox.setChecked(false);
                break;
        }
    }

    /**
     * Puts the caret after the last character so typing continues from the end of the preset
     * amount; if the text is not Spannable, nothing changes.
     */
    private void moveCursorToEnd(EditText editText) {
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * Routes clicks from the submit button and the eight preset boxes; every id other than
     * btn_doRecharge is treated as a preset choice.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_doRecharge:
                // An input that is not a whole number (empty, a sign, a dot or a decimal) is
                // rejected before any parsing.
                if (!amountInput.getText().toString().trim().matches("\\d+")) {
                    showErrorToast("请输入充值金额!");
                } else {
                    // The upper limit is 3000 per recharge, and larger amounts (of any length)
                    // show an error instead of placing an order.
                    if (Double.parseDouble(amountInput.getText().toString().trim())
                            > 3000) {
                        showErrorToast("抱歉，单次充值仅支持3000元");
                    } else {
                        // Reached only for whole numbers from 0 to 3000 inclusive: 3000 gets here,
                        // 3001 does not, and 0 passes both checks.
                        PostEntity postEntity = new PostEntity();
                        postEntity.header = MyApp.header;
                        // Double.parseDouble ignores surrounding whitespace, so parsing the
                        // untrimmed text gives the value the check used, for example 100.0 for the
                        // input 0100.
                        amount = Double.parseDouble(amountInput.getText().toString());
                        postEntity.body = new RechargeQuery(2, 0, amount);
                        showProgressMessage("生成订单中...");
                        // Disabled so that another tap cannot place a second order while this one
                        // is pending; this class only ever disables it.
                        submitButton.setEnabled(false);
                        subscriber = new RechargeSerialSubscriber(this);
                        MyApp.getApi().request(subscriber, postEntity);
                    }
                }
                break;
            default:
                checkAmountOption(v.getId());
                break;
        }
    }

    /**
     * Finds the eight preset boxes, the amount field and the submit button in rootView, routes
     * their clicks to onClick, and registers this fragment on the default EventBus so that
     * onEventRecharge receives payment results.
     */
    @Override
    protected void initViews() {
        tenCheckBox = (CheckBox) rootView.findViewById(R.id.btn_ten);
        fiftyCheckBox = (CheckBox) rootView.findViewById(R.id.btn_fifty);
        hundredCheckBox = (CheckBox) rootView.findViewById(R.id.btn_hundred);
        twoHundredCheckBox = (CheckBox) rootView.findViewById(R.id.btn_two_hundred);
        fiveHundredCheckBox = (CheckBox) rootView.findViewById(R.id.btn_five_hundred);
        thousandCheckBox = (CheckBox) rootView.findViewById(R.id.btn_thousand);
        threeThousandCheckBox = (CheckBox) rootView.findViewById(R.id.btn_three_thousand);
        fiveThousandCheckBox = (CheckBox) rootView.findViewById(R.id.btn_five_thousand);
        tenCheckBox.setOnClickListener(this);
        fiftyCheckBox.setOnClickListener(this);
        hundredCheckBox.setOnClickListener(this);
        twoHundredCheckBox.setOnClickListener(this);
        fiveHundredCheckBox.setOnClickListener(this);
        thousandCheckBox.setOnClickListener(this);
        threeThousandCheckBox.setOnClickListener(this);
        fiveThousandCheckBox.setOnClickListener(this);
        amountInput = (EditText) rootView.findViewById(R.id.edt_amount);
        amountInput.addTextChangedListener(amountWatcher);
        submitButton = (Button) rootView.findViewById(R.id.btn_doRecharge);
        submitButton.setOnClickListener(this);
        // Runs each time initViews runs; EventBus throws if the same object is registered twice
        // without unregistering in between, and reloadData is where this fragment unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * With no threadMode given, this runs on the thread that posts the event. respCode 00 opens
     * RechargeSucceedActivity; 01, 02 and 03 open RechargeFailedActivity, each with the stored
     * amount. Any other code opens nothing and logs an empty line.
     */
    @Subscribe
    public void onEventRecharge(ActivityResultEvent event) {
        Intent data = event.data;
        // A null intent is skipped; otherwise the extras bundle must be present and must hold
        // respCode.
        if (data != null) {
            String payResult = data.getExtras().getString("respCode");
            String errMsg = data.getExtras().getString("respMsg");
            StringBuilder builder = new StringBuilder();
            if (payResult.equals("00")) {
                builder.append("交易状态:成功");
                startActivity(new Intent(getActivity(), RechargeSucceedActivity.class).putExtra("amount", amount));
            } else if (payResult.equals("02")) {
                builder.append("交易状态:取消");
                startActivity(new Intent(getActivity(), RechargeFailedActivity.class).putExtra("amount", amount));
            } else if (payResult.equals("01")) {
                builder.append("交易状态:失败").append("\n").append("原因:" + errMsg);
                startActivity(new Intent(getActivity(), RechargeFailedActivity.class).putExtra("amount", amount));
            } else if (payResult.equals("03")) {
                builder.append("交易状态:未知").append("\n").append("原因:" + errMsg);
                startActivity(new Intent(getActivity(), RechargeFailedActivity.class).putExtra("amount", amount));
            }
            // The built text only goes to the verbose log; the user sees the outcome through the
            // activity that was opened.
            Log.v("RESULT,", builder.toString()
            );
        }
    }

    /**
     * Unregisters from the default EventBus, after which onEventRecharge receives no results until
     * initViews registers again.
     */
    @Override
    public void reloadData() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initArguments() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge;
    }
}
