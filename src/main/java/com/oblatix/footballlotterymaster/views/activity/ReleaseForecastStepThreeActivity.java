/*
 * Third step of publishing a forecast: it takes the title and content from the launching intent,
 * offers five type boxes whose labels and ids come from IndexFragment.instance.typeList, four
 * preset price boxes plus a typed price, and a free time picked from a three-wheel dialog.
 * setFreeMode switches the whole form between a locked free layout and an editable paid layout,
 * and selectedTypeId and freeMode carry the user's choices over to submitForecast. submitForecast
 * validates price, free time and type in that order, then wraps an AddCpQuery in a PostEntity and
 * sends it through MyApp.getApi().addCp with a PublishSubscriber. The listener classes are each
 * constructed with this activity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.DateTimeUtil;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.AddCpQuery;
import com.oblatix.footballlotterymaster.model.TypeResult;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.footballlotterymaster.views.fragment.IndexFragment;
import com.oblatix.footballlotterymaster.widget.WheelView;
import com.oblatix.footballlotterymaster.widget.adapter.WheelArrayAdapter;
import com.oblatix.xiongmaocaiqiu.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 第三步，发布预测
 */
public class ReleaseForecastStepThreeActivity extends BackActivity implements View.OnClickListener {
    private CheckBox btnOne;
    private CheckBox btnTwo;
    private CheckBox btnThree;
    private CheckBox btnFour;
    private CheckBox btnTen;
    EditText priceEdt;
    private View priceFrame;
    private RadioButton rbYes;
    private RadioButton rbNo;
    private TextView titleView;
    private TextView saveView;
    private LinearLayout backLayout;
    TextView freeTimeTv;

    private String title;
    private String content;
    /**
     * Type id sent with the forecast; -1 means no type is chosen, and submitForecast then refuses
     * with a toast. It is set by onClick, fixed to the fifth type by free mode and reset to -1 by
     * paid mode.
     */
    private int selectedTypeId = -1;
    rx.Subscriber subscriber;

    /**
     * Mirrors the last argument given to setFreeMode; submitForecast reads it to decide whether a
     * free time is required.
     */
    private boolean freeMode = false;
    private CheckBox btnFifty;
    private CheckBox btnHundred;
    private CheckBox btnHundredAndFifty;
    private CheckBox btnTwoHundred;

    /**
     * Built at field initialization with this activity; it is attached to priceEdt in initData, so
     * it also sees every setText made by selectPriceBox and setFreeMode.
     */
    private TextWatcher priceWatcher = new ReleaseStepThreeTextWatcher(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_release_forecast_step_three;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
    }

    public ArrayList<TypeResult> types = new ArrayList<>();

    @Override
    protected void initData() {
        // Indexes 0 to 4 of this list are read here and in onClick and setFreeMode, so it must
        // hold at least five entries or get throws IndexOutOfBoundsException.
        types = IndexFragment.instance.typeList;
        btnFifty = (CheckBox) findViewById(R.id.btn_fifty);
        btnHundred = (CheckBox) findViewById(R.id.btn_hundred);
        btnHundredAndFifty = (CheckBox) findViewById(R.id.btn_hundred_and_fifty);
        btnTwoHundred = (CheckBox) findViewById(R.id.btn_two_hundred);
        btnFifty.setOnClickListener(this);
        btnHundred.setOnClickListener(this);
        btnHundredAndFifty.setOnClickListener(this);
        btnTwoHundred.setOnClickListener(this);

        btnOne = (CheckBox) findViewById(R.id.btn_one);
        // Each type box shows the name of the type at the same index whose id onClick stores.
        btnOne.setText(types.get(0).typeName);
        btnTwo = (CheckBox) findViewById(R.id.btn_two);
        btnTwo.setText(types.get(1).typeName);
        btnThree = (CheckBox) findViewById(R.id.btn_three);
        btnThree.setText(types.get(2).typeName);
        btnFour = (CheckBox) findViewById(R.id.btn_four);
        btnFour.setText(types.get(3).typeName);
        btnTen = (CheckBox) findViewById(R.id.btn_ten);
        btnTen.setText(types.get(4).typeName);

        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnTen.setOnClickListener(this);
        priceEdt = (EditText) findViewById(R.id.edt_price);
        priceEdt.addTextChangedListener(priceWatcher);
        rbYes = (RadioButton) findViewById(R.id.rb_yes);
        rbNo = (RadioButton) findViewById(R.id.rb_no);
        priceFrame = findViewById(R.id.frag_price);
        titleView = (TextView) findViewById(R.id.titleTv);
        saveView = (TextView) findViewById(R.id.saveTv);
        freeTimeTv = (TextView) findViewById(R.id.tv_free_time);
        // This must follow every findViewById above, because setFreeMode touches the type boxes,
        // price boxes, priceEdt and freeTimeTv; it also runs before the rbYes listener is
        // attached, so that listener is not involved in setting up the initial paid layout.
        setFreeMode(false);
        rbYes.setOnCheckedChangeListener(new ReleaseStepThreeCheckListener(this));

        getSupportActionBar().hide();
        titleView.setText("价格设置");
        saveView.setText("完成");
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(new ReleaseStepThreeNextListener(this));

        backLayout = (LinearLayout) findViewById(R.id.backIv);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(new ReleaseStepThreeCloseListener(this));
        // Builds the dialog once; showTimeDialog only reuses it, so this must run before
        // freeTimeTv can be clicked.
        initTimeDialog();
        freeTimeTv.setOnClickListener(new ReleaseStepThreeFreeTimeListener(this));
    }

    /**
     * Type boxes act as a single choice and record the matching type id; price boxes fill priceEdt
     * from their own labels. A disabled box receives no clicks, so in paid mode btn_ten cannot set
     * the fifth type id here.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.btn_one:
                selectTypeBox(btnOne);
                selectedTypeId = types.get(0).typeId;
                break;
            case R.id.btn_two:
                selectTypeBox(btnTwo);
                selectedTypeId = types.get(1).typeId;
                break;
            case R.id.btn_three:
                selectTypeBox(btnThree);
                selectedTypeId = types.get(2).typeId;
                break;
            case R.id.btn_four:
                selectTypeBox(btnFour);
                selectedTypeId = types.get(3).typeId;
                break;
            case R.id.btn_ten:
                selectTypeBox(btnTen);
                selectedTypeId = types.get(4).typeId;
                break;
            case R.id.btn_fifty:
                selectPriceBox(btnFifty);
                break;
            case R.id.btn_hundred:
                selectPriceBox(btnHundred);
                break;
            case R.id.btn_two_hundred:
                selectPriceBox(btnTwoHundred);
                break;
            case R.id.btn_hundred_and_fifty:
                selectPriceBox(btnHundredAndFifty);
                break;
        }
    }

    /**
     * Created once by initTimeDialog and shown again on every showTimeDialog call.
     */
    Dialog timeDialog;

    private void initTimeDialog() {
        View vTimePicker = LayoutInflater.from(this).inflate(R.layout.dialog_view,
                null);
        timeDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        timeDialog.setContentView(vTimePicker, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        WheelView dayWheel = ((WheelView) vTimePicker.findViewById(R.id.wheel1));
        WheelView hourWheel = ((WheelView) vTimePicker.findViewById(R.id.wheel2));
        WheelView minuteWheel = ((WheelView) vTimePicker.findViewById(R.id.wheel3));


        dayWheel.setVisibleItems(5);
        hourWheel.setVisibleItems(5);
        minuteWheel.setVisibleItems(5);

        // Each wheel gets its own adapter over a String list from DateTimeUtil;
        // WheelConfirmListener receives the wheels themselves and reads the selection from them.
        final WheelArrayAdapter<String> dayAdapter = new WheelArrayAdapter<String>(this,
                DateTimeUtil.getNextDays(30));
        dayWheel.setViewAdapter(dayAdapter);

        final WheelArrayAdapter<String> hourAdapter = new WheelArrayAdapter<String>(this,
                DateTimeUtil.getHours());
        hourWheel.setViewAdapter(hourAdapter);

        final WheelArrayAdapter<String> minuteAdapter = new WheelArrayAdapter<>(this,
                DateTimeUtil.getMinutes());
        minuteWheel.setViewAdapter(minuteAdapter);

        Calendar now = Calendar.getInstance();
        // The current hour and minute are used as item indexes. This lands on the current time
        // only if getHours and getMinutes list one entry per unit starting at 0. dayWheel keeps its
        // default item.
        hourWheel.setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
        minuteWheel.setCurrentItem(now.get(Calendar.MINUTE));

        Button btnOk = (Button) vTimePicker.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) vTimePicker.findViewById(R.id.btn_cancel);
        // The confirm listener is handed all three wheels plus this activity; the cancel listener
        // only gets the activity.
        btnOk.setOnClickListener(new WheelConfirmListener(this, dayWheel, hourWheel, minuteWheel));
        btnCancel.setOnClickListener(new PickerCancelListener(this));
    }

    /**
     * Sizes the dialog's window to full width and content height, applies the attributes through
     * onWindowAttributesChanged before showing, and lets a touch outside cancel it. timeDialog is
     * null until initTimeDialog has run.
     */
    final void showTimeDialog() {
        WindowManager.LayoutParams params = timeDialog.getWindow().getAttributes();
        params.x = 0;
        // y is set to the display height; where the window ends up depends on the gravity from the
        // dialog's style.
        params.y = getWindowManager().getDefaultDisplay().getHeight();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        timeDialog.onWindowAttributesChanged(params);
        timeDialog.setCanceledOnTouchOutside(true);
        timeDialog.show();
    }


    /**
     * Clears all four price boxes, then, when btn is not null, copies its label minus the last
     * character into priceEdt and checks it; a null btn just clears them. For example, a
     * four-character label gives its first three characters. A label of length 0 would make
     * substring(0, -1) throw.
     */
    void selectPriceBox(CheckBox btn) {
        btnFifty.setChecked(false);
        btnHundred.setChecked(false);
        btnHundredAndFifty.setChecked(false);
        btnTwoHundred.setChecked(false);

        if (btn != null) {
            // The price is the button label without its last character
            if (btn.equals(btnFifty)) {
                priceEdt.setText(btnFifty.getText().toString().substring(0, btnFifty.getText().length() - 1));
            } else if (btn.equals(btnHundred)) {
                priceEdt.setText(btnHundred.getText().toString().substring(0, btnHundred.getText().length() - 1));
            } else if (btn.equals(btnHundredAndFifty)) {
                priceEdt.setText(btnHundredAndFifty.getText().toString().substring(0, btnHundredAndFifty.getText().length() - 1));
            } else if (btn.equals(btnTwoHundred)) {
                priceEdt.setText(btnTwoHundred.getText().toString().substring(0, btnTwoHundred.getText().length() - 1));
            }
            // setText leaves the cursor at the start, so it is moved to the end of the new price
            // for further typing.
            Editable etext = priceEdt.getText();
            Selection.setSelection(etext, etext.length());
            btn.setChecked(true);
        }
    }

    /**
     * Unchecks all five type boxes and checks only btn; passing null leaves none checked.
     * selectedTypeId is set by the caller, not here.
     */
    private void selectTypeBox(CheckBox btn) {
        btnOne.setChecked(false);
        btnTwo.setChecked(false);
        btnThree.setChecked(false);
        btnFour.setChecked(false);
        btnTen.setChecked(false);
        if (btn != null) {
            btn.setChecked(true);
        }
    }

    /**
     * Free mode enables only the fifth type box and checks it, fixes selectedTypeId to that type,
     * locks the price at "0", disables and unchecks the preset boxes, and clears and disables the
     * free-time field. Paid mode enables the first four type boxes and the presets, disables the
     * fifth, sets the price to "5" with the cursor at the end, resets selectedTypeId to -1 and
     * restores the free-time hint.
     */
    void setFreeMode(boolean free) {

        if (free) {
            btnOne.setEnabled(false);
            btnOne.setBackgroundResource(R.drawable.btn_money_disable);
            btnTwo.setEnabled(false);
            btnTwo.setBackgroundResource(R.drawable.btn_money_disable);
            btnThree.setEnabled(false);
            btnThree.setBackgroundResource(R.drawable.btn_money_disable);
            btnFour.setEnabled(false);
            btnFour.setBackgroundResource(R.drawable.btn_money_disable);
            btnTen.setEnabled(true);
            btnTen.setBackgroundResource(R.drawable.btn_money_selector);
            btnTen.setTextColor(getResources().getColor(R.color.money_item_color));
            btnTen.setChecked(true);
            btnOne.setChecked(false);
            btnTwo.setChecked(false);
            btnThree.setChecked(false);
            btnFour.setChecked(false);
            btnTen.setChecked(true);

            btnFifty.setBackgroundResource(R.drawable.btn_money_disable);
            btnFifty.setEnabled(false);
            btnFifty.setChecked(false);
            btnHundred.setBackgroundResource(R.drawable.btn_money_disable);
            btnHundred.setEnabled(false);
            btnHundred.setChecked(false);
            btnHundredAndFifty.setBackgroundResource(R.drawable.btn_money_disable);
            btnHundredAndFifty.setEnabled(false);
            btnHundredAndFifty.setChecked(false);
            btnTwoHundred.setBackgroundResource(R.drawable.btn_money_disable);
            btnTwoHundred.setEnabled(false);
            btnTwoHundred.setChecked(false);
            priceEdt.setText("0");
            priceEdt.setEnabled(false);
            selectedTypeId = types.get(4).typeId;

            freeTimeTv.setEnabled(false);
            freeTimeTv.setBackgroundResource(R.color.bg_widget);
            freeTimeTv.setHint("");
            freeTimeTv.setText("");
            freeMode = true;
        } else {
            // This branch changes no checked state and does not clear freeTimeTv's text, so
            // earlier checks and any earlier text stay as they were, while selectedTypeId becomes
            // -1 and a type must be clicked again.
            btnOne.setEnabled(true);
            btnOne.setBackgroundResource(R.drawable.btn_money_selector);
            btnTwo.setEnabled(true);
            btnTwo.setBackgroundResource(R.drawable.btn_money_selector);
            btnThree.setEnabled(true);
            btnThree.setBackgroundResource(R.drawable.btn_money_selector);
            btnFour.setEnabled(true);
            btnFour.setBackgroundResource(R.drawable.btn_money_selector);
            btnTen.setEnabled(false);
            btnTen.setBackgroundResource(R.drawable.btn_money_disable);
            btnTen.setTextColor(getResources().getColor(R.color.design_index_field));

            btnFifty.setBackgroundResource(R.drawable.btn_money_selector);
            btnFifty.setEnabled(true);
            btnHundred.setBackgroundResource(R.drawable.btn_money_selector);
            btnHundred.setEnabled(true);
            btnHundredAndFifty.setBackgroundResource(R.drawable.btn_money_selector);
            btnHundredAndFifty.setEnabled(true);
            btnTwoHundred.setBackgroundResource(R.drawable.btn_money_selector);
            btnTwoHundred.setEnabled(true);
            // "5" is the smallest price that submitForecast accepts when rbYes is unchecked.
            priceEdt.setText("5");
            Editable etext = priceEdt.getText();
            Selection.setSelection(etext, etext.length());
            priceEdt.setEnabled(true);
            selectedTypeId = -1;

            freeTimeTv.setEnabled(true);
            freeTimeTv.setBackgroundResource(R.color.white);
            freeTimeTv.setHint("请选择免费时间");
            freeMode = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Checks run in order: price or rbYes, then the free time unless in free mode, then the free
     * time against the current minute, then the type; the first failure shows a toast and nothing
     * is sent.
     */
    final void submitForecast() {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Formatting the current time with the same minute-level pattern and parsing it back drops
        // seconds, so both times are compared to the minute: if both read 10:30, the free time is
        // rejected as not later than now.
        String nowText = format.format(new Date(System.currentTimeMillis()));

        // Parsed before the mode check; free mode then replaces it with null, so the request
        // carries a free time only in paid mode.
        Long tvFreeTime = DateTimeUtil.parseDateTime(freeTimeTv.getText().toString());

        // This passes when rbYes is checked or the price is a whole number of at least 5. Because
        // of ||, parseInt runs only when rbYes is unchecked, and only on up to nine digits: an
        // empty or decimal price gets the toast below.
        if (rbYes.isChecked() || priceEdt.getText().toString().matches("\\d{1,9}") && Integer.parseInt(priceEdt.getText().toString()) >= 5) {
            if (!freeMode) {
                if ("".equals(freeTimeTv.getText().toString())) {
                    showErrorToast("请选择免费时间");
                    return;
                }
            } else {
                tvFreeTime = null;
            }
            // In free mode freeTimeTv was cleared to "", so parse throws, the exception is
            // swallowed and the time comparison is skipped; the same happens for any text the
            // pattern cannot parse.
            try {
                Date freeDate = format.parse(freeTimeTv.getText().toString());
                Date nowDate = format.parse(nowText);
                if (freeDate.getTime() <= nowDate.getTime()) {
                    showErrorToast("免费时间选择无效");
                    return;
                }
            } catch (Exception e) {

            }

            if (selectedTypeId != -1) {
                AddCpQuery query = new AddCpQuery();
                query.typeId = selectedTypeId;
                query.title = title;
                query.content = content;
                // isFree follows rbYes rather than freeMode, and price is sent as the raw text of
                // priceEdt, for example "0" in free mode.
                query.isFree = rbYes.isChecked() ? 1 : 0;
                query.price = priceEdt.getText().toString();
                query.tvFreeTime = tvFreeTime;
                PostEntity postEntity = new PostEntity();
                postEntity.body = query;
                postEntity.header = MyApp.header;
                showProgressMessage("发布中...");
                // Kept in a field; showProgressMessage is called just before, and the request
                // itself goes through MyApp.getApi().addCp.
                subscriber = new PublishSubscriber(this);
                MyApp.getApi().addCp(subscriber, postEntity);

            } else {
                showErrorToast("请选择发布类型");
            }
        } else {
            showErrorToast("仅允许输入正数,且金额大于5元。");
        }
    }
}
