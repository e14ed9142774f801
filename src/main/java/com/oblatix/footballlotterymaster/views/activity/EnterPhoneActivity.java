/*
 * Collects a phone number as the first step of registration or password retrieval, chosen by the
 * type extra. initViews reads that type and initData uses it for the title, so initData assumes
 * initViews has run first. A tap on next sends an is-registered check for the trimmed number,
 * answered through an EnterPhoneRegisteredSubscriber built with this activity. startVerify then
 * opens the code screen with the type and the number. Result codes chain the screens: a child
 * result of 1 closes this screen with 0, and back closes it with 1.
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
import com.oblatix.footballlotterymaster.model.IsRegisteredQuery;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

public class EnterPhoneActivity extends BackActivity implements View.OnClickListener {

    String type;
    Button nextButton;
    EditText phoneEdit;
    private TextWatcher phoneWatcher = new EnterPhoneTextWatcher(this);
    private LinearLayout backView;
    private TextView titleView;

    @Override
    protected void initData() {
        getSupportActionBar().hide();

        titleView = (TextView) findViewById(R.id.titleTv);
        if (type.equals(LoginActivity.TYPE_REGISTER)) {
            titleView.setText("注册");
        } else {
            titleView.setText("忘记密码");
        }

        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new EnterPhoneCancelListener(EnterPhoneActivity.this));

        nextButton = (Button) findViewById(R.id.btn_next);
        phoneEdit = (EditText) findViewById(R.id.edt_phone);
        nextButton.setOnClickListener(this);

        phoneEdit.addTextChangedListener(phoneWatcher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enter_phone;
    }

    @Override
    protected void initViews() {
        type = getIntent().getStringExtra(LoginActivity.EXTRA_TYPE);
    }

    /**
     * Request code 1 is ignored on return, because onActivityResult looks only at resultCode. The
     * field is cleared right after launching, so it is empty if the user comes back to this
     * screen.
     */
    final void startVerify() {
        startActivityForResult(
                new Intent(this, EnterVerifyActivity.class)
                        .putExtra(LoginActivity.EXTRA_TYPE, type)
                        .putExtra("phone", phoneEdit.getText().toString().trim()),
                1);
        phoneEdit.getText().clear();
    }

    rx.Subscriber registerRequest;

    private void checkPhoneRegistered() {
        PostEntity request = new PostEntity();
        request.header = MyApp.header;
        request.body = new IsRegisteredQuery(phoneEdit.getText().toString().trim());
        showProgressMessage(R.string.registerCheck);
        registerRequest = new EnterPhoneRegisteredSubscriber(this);
        MyApp.getApi().isRegistered(registerRequest, request);
    }

    @Override
    public void onClick(View v) {
        checkPhoneRegistered();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1 is handled. EnterVerifyActivity sets 1 when its own password step
        // reports 2, and sets 0 on back, which falls through and leaves this screen open.
        switch (resultCode) {
            case 1:
                setResult(0);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(1);
        finish();
        super.onBackPressed();
    }
}
