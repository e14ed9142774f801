/*
 * Drives phone sign-up from a form of phone, SMS code, password and optional invite code. Each
 * network step posts a PostEntity, made of the shared MyApp.header plus a query body, through
 * MyApp.getApi() with a subscriber built around this activity. checkRegisterInput validates
 * locally before the code is submitted for verification. register and login both send the MD5 of
 * the trimmed password, so the two requests carry the same hash. handleLoginResult stores the
 * returned token and user id in the shared header and persists them.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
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
import com.oblatix.footballlotterymaster.model.IsRegisteredQuery;
import com.oblatix.footballlotterymaster.model.LoginInformation;
import com.oblatix.footballlotterymaster.model.PostHeader;
import com.oblatix.footballlotterymaster.model.RegisterQuery;
import com.oblatix.footballlotterymaster.model.SendMessageQuery;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.model.VerifyCodeQuery;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

public class RegisterActivity extends BackActivity {

    private EditText inviteCodeEdit;
    private LinearLayout backView;
    private TextView titleText;
    /**
     * Package-visible so the send-code flow can start the countdown.
     */
    VerifyCodeTimer verifyTimer;
    private TextView sendCodeText;
    private EditText verifyEdit;
    private Button completeButton;
    private EditText pwdEdit;
    EditText phoneEdit;
    /**
     * Built with this activity, so it holds a reference to it for as long as messages are queued.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new RegisterHandler(this);
    /**
     * Message codes for the alias outcome; the two must stay distinct.
     */
    static final int MSG_ALIAS_SET = 1011;
    static final int MSG_ALIAS_FAILED = 1012;
    /**
     * Compared against LoginActivity.TYPE_REGISTER to pick request types; register() sends nothing
     * unless they match.
     */
    String source = "register";

    /**
     * Blocks repeated code requests: while it runs, the send-code text is disabled and shows the
     * seconds left, and on finish it is re-enabled.
     */
    class VerifyCodeTimer extends CountDownTimer {
        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeText.setEnabled(false);
            sendCodeText.setTextColor(getResources().getColor(R.color.color_cccccc));
            // Integer division truncates, so 59500 ms left shows as 59.
            sendCodeText.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            sendCodeText.setEnabled(true);
            sendCodeText.setTextColor(getResources().getColor(R.color.unread));
            sendCodeText.setText("发送验证码");
        }
    }

    @Override
    public void onBackPressed() {
        // Result code 1 reports to the caller that registration was left without finishing.
        setResult(1);
        finish();
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        getSupportActionBar().hide();
        this.titleText = ((TextView) findViewById(R.id.titleTv));
        this.titleText.setText("注册");

        this.backView = ((LinearLayout) findViewById(R.id.backIv));
        this.backView.setVisibility(View.VISIBLE);
        this.backView.setOnClickListener(new RegisterCancelListener(this));

        this.phoneEdit = ((EditText) findViewById(R.id.edt_register_phone));
        this.sendCodeText = ((TextView) findViewById(R.id.btn_register_time));
        this.sendCodeText.setOnClickListener(new RegisterSendCodeListener(this));
        this.verifyEdit = ((EditText) findViewById(R.id.edt_register_verify));
        this.pwdEdit = ((EditText) findViewById(R.id.edt_register_pwd));
        this.inviteCodeEdit = ((EditText) findViewById(R.id.edt_register_invite_code));
        this.completeButton = ((Button) findViewById(R.id.btn_register_complete));
        this.completeButton.setOnClickListener(new RegisterSubmitListener(this));
    }

    @Override
    protected void initData() {
    }

    /**
     * Checks run in order and only the first failure is shown. Only when all pass does the flow
     * move on to server verification of the SMS code.
     */
    final void checkRegisterInput() {
        if (this.phoneEdit.getText().toString().length() == 0) {
            showErrorToast(R.string.enterPhoneHint);
        } else if (this.phoneEdit.getText().toString().length() != 11) {
            showToast("请输入正确的手机号码");
        } else if (this.verifyEdit.getText().toString().length() == 0) {
            showToast("请输入手机验证码");
        } else if (this.pwdEdit.getText().toString().length() == 0) {
            showErrorToast(R.string.emptyPwdHint);
        } else if ((this.pwdEdit.getText().toString().length() < 6) || (this.pwdEdit.getText().toString().length() > 20)) {
            showErrorToast(R.string.pwdHint);
        } else {
            submitVerifyCode();
        }
    }

    /**
     * Package-private and final so helper classes in this package can start the registered-phone
     * check; the result goes to IsRegisteredSubscriber.
     */
    final void checkPhoneRegistered() {
        PostEntity postEntity = new PostEntity();
        postEntity.header = MyApp.header;
        postEntity.body = new IsRegisteredQuery(this.phoneEdit.getText().toString().trim());
        showProgressMessage(R.string.registerCheck);
        IsRegisteredSubscriber isRegisteredSubscriber = new IsRegisteredSubscriber(this);
        MyApp.getApi().isRegistered(isRegisteredSubscriber, postEntity);
    }

    final void sendVerifyCode() {
        SendMessageQuery sendMessageQuery = new SendMessageQuery();
        sendMessageQuery.mobileNo = this.phoneEdit.getText().toString().trim();
        // messageType is set to 1 only for the register source; otherwise it keeps
        // SendMessageQuery's default.
        if (this.source.equals(LoginActivity.TYPE_REGISTER))
            sendMessageQuery.messageType = 1;
        PostEntity postEntity = new PostEntity();
        postEntity.body = sendMessageQuery;
        postEntity.header = MyApp.header;
        showProgressMessage(R.string.getVerifyCode);
        SendCodeSubscriber sendCodeSubscriber = new SendCodeSubscriber(this);
        MyApp.getApi().sendMessage(sendCodeSubscriber, postEntity);
    }

    private void submitVerifyCode() {
        VerifyCodeQuery verifyCodeQuery = new VerifyCodeQuery();
        verifyCodeQuery.mobileNo = this.phoneEdit.getText().toString().trim();
        if (this.source.equals(LoginActivity.TYPE_REGISTER))
            verifyCodeQuery.verifyType = 1;
        PostEntity postEntity = new PostEntity();
        postEntity.body = verifyCodeQuery;
        postEntity.header = MyApp.header;
        // Assigned after body is set, which still reaches the request because body refers to this
        // same query object.
        verifyCodeQuery.verifyCode = this.verifyEdit.getText().toString().trim();
        showProgressMessage(R.string.getVerifyCode);
        VerifyCodeSubscriber verifyCodeSubscriber = new VerifyCodeSubscriber(this);
        MyApp.getApi().verifyCode(verifyCodeSubscriber, postEntity);
    }

    /**
     * Does nothing when source is not the register type, so no progress dialog is shown in that
     * case.
     */
    final void register() {
        if (this.source.equals(LoginActivity.TYPE_REGISTER)) {
            PostEntity postEntity = new PostEntity();
            postEntity.header = MyApp.header;
            postEntity.body = new RegisterQuery(this.phoneEdit
                    .getText().toString().trim(),
                    HashUtils.md5Hex(this.pwdEdit.getText().toString().trim()),
                    this.inviteCodeEdit.getText().toString().trim());
            showProgressMessage(R.string.registering);
            RegisterSubscriber registerSubscriber = new RegisterSubscriber(this);
            MyApp.getApi().register(registerSubscriber, postEntity);
        }
    }

    /**
     * A retCode of 0 means success. On failure the progress is hidden and the ret result is
     * handled by the base class.
     */
    void handleLoginResult(HttpResult<User> result) {
        if (result.header.retResult.retCode == 0) {
            showProgressMessage(R.string.beingLogin);
            // Push is resumed before the alias is set, since it may have been stopped earlier on
            // this device.
            if (JPushInterface.isPushStopped(getApplicationContext()))
                JPushInterface.resumePush(getApplicationContext());
            // This is the same object as MyApp.header, so the token and user id are written into
            // the shared header before it is saved.
            PostHeader postHeader = MyApp.header;
            postHeader.tokenId = result.header.tokenId;
            postHeader.userId = result.body.userId;
            PostHeader.saveHeader(getApplicationContext(), postHeader);
            User.saveAccount(getApplicationContext(), result.body);
            MyApp.user = result.body;
            MyApp.header = postHeader;
            // The user id is turned into a String by concatenation, and the outcome is reported to
            // RegisterAliasCallback while the login progress stays visible.
            JPushInterface.setAlias(this, "" + result.body.userId, new RegisterAliasCallback(this));
        } else {
            showProgress(false);
            handleRetResult(result.header.retResult);
        }
    }

    public void login() {
        PostEntity postEntity = new PostEntity();
        postEntity.header = MyApp.header;
        postEntity.body = new LoginInformation(this.phoneEdit.getText().toString().trim(), getEncryptedPassword());
        showProgressMessage(R.string.beingLogin);
        RegisterUserSubscriber registerUserSubscriber = new RegisterUserSubscriber(this);
        MyApp.getApi().login(registerUserSubscriber, postEntity);
    }

    /**
     * Must hash exactly as register() does, trimmed text then md5Hex, or login right after sign-up
     * would send a different password hash.
     */
    private String getEncryptedPassword() {
        return HashUtils.md5Hex(this.pwdEdit.getText().toString().trim());
    }
}
