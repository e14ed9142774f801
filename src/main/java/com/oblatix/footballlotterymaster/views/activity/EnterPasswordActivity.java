/*
 * Takes a password for the phone number passed in and either registers the account or resets its
 * password, depending on the type extra. initViews reads the action and the phone, and initData
 * sets the title by action. The complete button calls submit, which sends the MD5 hex of the
 * trimmed password with the phone in a RegisterQuery to register or resetPassword. login sends the
 * same hash as LoginInformation. onLoginResult stores the returned token and user id, saves the
 * header and account, resumes push if stopped and sets the push alias, and
 * EnterPasswordTagAliasCallback receives the alias result.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.HashUtils;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.LoginInformation;
import com.oblatix.footballlotterymaster.model.PostHeader;
import com.oblatix.footballlotterymaster.model.RegisterQuery;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

public class EnterPasswordActivity extends BackActivity implements View.OnClickListener {
    static final int MSG_ALIAS_SET = 1011;
    static final int MSG_ALIAS_FAILED = 1012;
    private Button completeButton;
    private EditText passwordEdit;
    private String action;
    private String phone;
    Subscriber registerSubscription;
    Subscriber resetSubscription;
    @SuppressLint("HandlerLeak")
    final Handler handler = new EnterPasswordHandler(this);

    @Override
    public void onBackPressed() {
        // Result 0 is set before finishing so the calling screen receives that code on back.
        setResult(0);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        getSupportActionBar().hide();
        titleView = (TextView) findViewById(R.id.titleTv);
        // equals is called on action, so the type extra must be present; a value that matches
        // neither type leaves the title unset.
        if (action.equals(LoginActivity.TYPE_REGISTER)) {
            titleView.setText("注册");
        } else if (action.equals(LoginActivity.TYPE_RETRIEVE_PASSWORD)) {
            titleView.setText("忘记密码");
        }
        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new EnterPasswordCancelListener(this));
        completeButton = (Button) findViewById(R.id.btn_complete);
        completeButton.setOnClickListener(this);
        passwordEdit = (EditText) findViewById(R.id.edt_pwd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enter_password;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        action = intent.getStringExtra(LoginActivity.EXTRA_TYPE);
        phone = intent.getStringExtra("phone");
    }


    private void submit() {
        // The text is trimmed first, so a password made only of spaces counts as empty.
        if (passwordEdit.getText().toString().trim().length() == 0) {
            showErrorToast(R.string.emptyPwdHint);
        } else {
            if (action.equals(LoginActivity.TYPE_REGISTER)) {
                PostEntity<RegisterQuery> postEntity = new PostEntity<>();
                postEntity.header = MyApp.header;
                // Only the MD5 hex of the trimmed password is sent; the third field is an empty
                // string.
                postEntity.body = new RegisterQuery(phone, HashUtils.md5Hex(passwordEdit.getText().toString().trim()), "");
                showProgressMessage(R.string.registering);
                registerSubscription = new EnterPasswordRegisterSubscriber(this);
                MyApp.getApi().register(registerSubscription, postEntity);
            } else {
                PostEntity<RegisterQuery> postEntity = new PostEntity<>();
                postEntity.header = MyApp.header;
                // A reset sends the same RegisterQuery shape as registration, but to resetPassword
                // with its own subscriber.
                postEntity.body = new RegisterQuery(phone, HashUtils.md5Hex(passwordEdit.getText().toString().trim()), "");
                showProgressMessage(R.string.resetPwd);
                resetSubscription = new EnterPasswordForgetSubscriber(this);
                MyApp.getApi().resetPassword(resetSubscription, postEntity);
            }
        }
    }

    @Override
    public void onClick(View v) {
        submit();
    }

    public void login() {
        PostEntity<LoginInformation> postEntity = new PostEntity<>();
        postEntity.header = MyApp.header;
        // getEncryptedPassword hashes the same way submit does, so login sends the same value that
        // was just registered or reset.
        postEntity.body = new LoginInformation(phone, getEncryptedPassword());
        showProgressMessage(R.string.beingLogin);
        EnterPasswordLoginSubscriber subscriber = new EnterPasswordLoginSubscriber(this);
        MyApp.getApi().login(subscriber, postEntity);
    }

    void onLoginResult(final HttpResult<User> result) {
        if (result.header.retResult.retCode == 0) {
            // The progress message stays up while the push alias is being set.
            showProgressMessage(R.string.beingLogin);
            if (JPushInterface.isPushStopped(getApplicationContext()))
                JPushInterface.resumePush(getApplicationContext());
            PostHeader header = MyApp.header;
            // The shared header is changed in place and then saved, so later requests carry the
            // new token and user id.
            header.tokenId = result.header.tokenId;
            header.userId = result.body.userId;
            PostHeader.saveHeader(getApplicationContext(), header);
            User.saveAccount(getApplicationContext(), result.body);
            MyApp.user = result.body;
            MyApp.header = header;
            // The alias is the user id as a string; the callback gets this activity to act on the
            // outcome.
            JPushInterface.setAlias(this, "" + result.body.userId, new EnterPasswordTagAliasCallback(this));
        } else {
            showProgress(false);
            // On failure the progress is hidden and the server's result is passed to
            // handleRetResult.
            handleRetResult(result.header.retResult);
        }
    }

    private String getEncryptedPassword() {
        return HashUtils.md5Hex(passwordEdit.getText().toString().trim());
    }

    private TextView titleView;
    private LinearLayout backView;
}
