/*
 * Runs the verification-code step for three flows picked by the type extra: registration, password
 * retrieval, and any other value, which the title calls a phone-number change. initViews reads
 * type and phone from the intent, and initData relies on both. initData then sends a code at once,
 * and the time button resends it. Next submits the trimmed code with the flow's verifyType, and
 * goNext picks the following screen for each flow. Send and verify requests each keep their
 * subscriber in a field and report to a subscriber built with this activity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.event.PhoneChangedEvent;
import com.oblatix.footballlotterymaster.model.SendMessageQuery;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.model.VerifyCodeQuery;
import com.oblatix.footballlotterymaster.ui.widget.TimeButton;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

import org.greenrobot.eventbus.EventBus;

public class EnterVerifyActivity extends BackActivity implements View.OnClickListener {
    Button nextButton;
    EditText codeEdit;
    TimeButton timeButton;
    private String type;
    boolean autoSend = true;
    private TextWatcher codeWatcher = new EnterVerifyCodeWatcher(this);
    private LinearLayout backView;
    private TextView titleView;
    private String phone;

    @Override
    protected void initData() {
        getSupportActionBar().hide();
        titleView = (TextView) findViewById(R.id.titleTv);
        codeEdit = (EditText) findViewById(R.id.edt_verify);
        codeEdit.addTextChangedListener(codeWatcher);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        timeButton = (TimeButton) findViewById(R.id.btn_time);

        // Title and button text follow type. Any value other than the two named types gets the
        // phone-change title and a finish label, matching the else branches in sendVerifyCode,
        // verifyCode and goNext.
        if (type.equals(LoginActivity.TYPE_REGISTER)) {
            titleView.setText("注册");
        } else if (type.equals(LoginActivity.TYPE_RETRIEVE_PASSWORD)) {
            titleView.setText("忘记密码");
        } else {
            titleView.setText("修改手机号码");
            nextButton.setText("完成");
        }

        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new EnterVerifyCancelListener(this));

        timeButton.setOnClickListener(new EnterVerifyResendListener(this));

        // The code is sent as soon as the screen is set up, using the phone read in initViews.
        sendVerifyCode();
    }

    rx.Subscriber sendCodeRequest;

    final void sendVerifyCode() {
        SendMessageQuery query = new SendMessageQuery();
        query.mobileNo = phone;
        // messageType maps the flow to 1 for register, 2 for password retrieval and 3 for anything
        // else. verifyCode uses the same numbers for verifyType.
        if (type.equals(LoginActivity.TYPE_REGISTER)) {
            query.messageType = 1;
        } else if (type.equals(LoginActivity.TYPE_RETRIEVE_PASSWORD)) {
            query.messageType = 2;
        } else {
            query.messageType = 3;
        }

        PostEntity entity = new PostEntity();
        entity.body = query;
        entity.header = MyApp.header;

        showProgressMessage(R.string.getVerifyCode);
        sendCodeRequest = new EnterVerifyResendSubscriber(this);
        MyApp.getApi().sendMessage(sendCodeRequest, entity);
    }

    rx.Subscriber verifyRequest;

    private void verifyCode() {
        VerifyCodeQuery query = new VerifyCodeQuery();
        query.mobileNo = phone;
        if (type.equals(LoginActivity.TYPE_REGISTER)) {
            query.verifyType = 1;
        } else if (type.equals(LoginActivity.TYPE_RETRIEVE_PASSWORD)) {
            query.verifyType = 2;
        } else {
            query.verifyType = 3;
        }

        PostEntity entity = new PostEntity();
        entity.body = query;
        entity.header = MyApp.header;

        // The code is set after the entity is built, which still works because entity.body refers
        // to this same query object, so the value is sent.
        query.verifyCode = codeEdit.getText().toString().trim();
        showProgressMessage(R.string.getVerifyCode);
        verifyRequest = new EnterVerifyCheckSubscriber(this);
        MyApp.getApi().verifyCode(verifyRequest, entity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enter_verify;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        type = intent.getStringExtra(LoginActivity.EXTRA_TYPE);
        phone = intent.getStringExtra("phone");
    }

    final void goNext() {
        // Only registration waits for a result, with request code 2. Password retrieval starts the
        // next screen without one, so this screen stays open under it.
        if (type.equals(LoginActivity.TYPE_REGISTER)) {
            startActivityForResult(
                    new Intent(this, EnterPasswordActivity.class)
                            .putExtra(LoginActivity.EXTRA_TYPE, type)
                            .putExtra("phone", phone),
                    2);
            codeEdit.getText().clear();
        } else if (type.equals(LoginActivity.TYPE_RETRIEVE_PASSWORD)) {
            startActivity(
                    new Intent(this, EnterPasswordActivity.class)
                            .putExtra(LoginActivity.EXTRA_TYPE, type)
                            .putExtra("phone", phone));
            codeEdit.getText().clear();
        } else {
            //重新登录
            MyApp.user = null;
            User.removeAccount(getApplicationContext());
            // Subscribers to PhoneChangedEvent on the default bus are notified before the login
            // screen opens.
            EventBus.getDefault().post(new PhoneChangedEvent());
            // Phone change ends the session: the user and the saved account are cleared above, then a
            // new login screen opens and this one closes.
            startActivity(
                    new Intent(this, LoginActivity.class)
            );
            finish();
        }

    }

    @Override
    public void onClick(View v) {

        verifyCode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 2 from the password screen closes this one with 1, which EnterPhoneActivity turns
        // into closing itself too. Request codes are not checked.
        switch (resultCode) {
            case 2:
                setResult(1);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back reports 0, which EnterPhoneActivity's onActivityResult does not handle, so the
        // phone screen stays open.
        setResult(0);
        finish();
        super.onBackPressed();
    }

}
