/*
 * Collects a phone number and password, checks them locally, and sends a login request. The
 * request is built from the shared MyApp.header and an MD5 hash of the password. The reply goes to
 * handleLoginResult. On success it updates and saves the shared header and account, resumes JPush
 * if stopped and sets the push alias to the user id. Other return codes hide the progress and go
 * to handleRetResult. It also opens registration and password retrieval, and it closes itself when
 * a child activity returns result code 0.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.HashUtils;
import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.LoginInformation;
import com.oblatix.footballlotterymaster.model.PostHeader;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.ui.widget.CleanableEditText;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class LoginActivity extends BackActivity {
    public static String EXTRA_TYPE = "type";
    public static String TYPE_REGISTER = "register";
    public static String TYPE_RETRIEVE_PASSWORD = "retrievePassword";
    public static String TYPE_CHANGE_PHONE = "changePhone";
    static final int MSG_ALIAS_SET = 1011;
    static final int MSG_ALIAS_FAILED = 1012;

    private CleanableEditText phoneEdit;
    private CleanableEditText pwdEdit;
    private TextView titleView;
    private LinearLayout backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        getSupportActionBar().hide();
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("登录");
        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new LoginCloseListener(this));

        phoneEdit = (CleanableEditText) findViewById(R.id.edt_phone);
        pwdEdit = (CleanableEditText) findViewById(R.id.edt_pwd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Checks run in order and stop at the first failure: an empty phone, then any length other
     * than 11, then an empty password. For example, a 10-digit entry gets invalidPhone. A request
     * is sent only when all three pass, and the subscriber built around this activity is kept in
     * loginSubscriber.
     */
    public void login(View view) {
        if (phoneEdit.getText().toString().length() == 0) {
            showErrorToast(R.string.emptyPhone);
        } else if (phoneEdit.getText().toString().length() != 11) {
            showErrorToast(R.string.invalidPhone);
        } else if (pwdEdit.getText().toString().length() == 0) {
            showErrorToast(R.string.emptyPwd);
        } else {
            PostEntity<LoginInformation> postEntity = new PostEntity<>();
            postEntity.header = MyApp.header;
            // The phone number is sent as typed, without trimming, while the password is trimmed
            // before it is hashed.
            postEntity.body = new LoginInformation(phoneEdit.getText().toString(), encryptPassword());
            showProgressMessage(R.string.beingLogin);
            loginSubscriber = new LoginUserSubscriber(this);
            MyApp.getApi().login(loginSubscriber, postEntity);
        }
    }

    private rx.Subscriber loginSubscriber;

    @SuppressLint("HandlerLeak")
    final Handler handler = new LoginHandler(this);

    void handleLoginResult(HttpResult<User> result) {

        // retCode 0 is the only success case. The header object here is the same one held in
        // MyApp.header, so setting tokenId and userId on it changes the shared header before it is
        // saved to storage.
        if (result.header.retResult.retCode == 0) {
            showProgressMessage(R.string.beingLogin);
            if (JPushInterface.isPushStopped(getApplicationContext())) {
                JPushInterface.resumePush(getApplicationContext());
            }
            PostHeader header = MyApp.header;
            header.tokenId = result.header.tokenId;
            header.userId = result.body.userId;
            PostHeader.saveHeader(getApplicationContext(), header);
            User.saveAccount(getApplicationContext(), result.body);
            MyApp.user = result.body;
            MyApp.header = header;
            // The alias is the numeric user id as text, so userId 42 becomes "42". The progress
            // message set above is not hidden on this path.
            JPushInterface.setAlias(this, result.body.userId + "", new LoginTagAliasCallback(this));
        } else {
            showProgress(false);
            handleRetResult(result.header.retResult);
        }
    }

    /**
     * Trims the typed password and returns its MD5 digest as hex text; this digest is the only
     * form of the password placed in the request.
     */
    private String encryptPassword() {
        return HashUtils.md5Hex(pwdEdit.getText().toString().trim());
    }

    public void goRegister(View view) {
        startActivityForResult(new Intent(this, RegisterActivity.class), 0);
    }

    public void retrievePassword(View view) {
        startActivity(new Intent(this, EnterPhoneActivity.class).putExtra(EXTRA_TYPE, TYPE_RETRIEVE_PASSWORD));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, not requestCode. Code 0 equals Activity.RESULT_CANCELED, so
        // a child that ends without setting a result, such as RegisterActivity left with the back
        // key, also finishes this screen.
        switch (resultCode) {
            case 0:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the current shared header with a null body to getGiftType. It subscribes on the IO
     * scheduler and delivers the result on the main thread to a GiftTypeSubscriber built around
     * this activity.
     */
    final void refreshUser() {
        PostEntity<Object> entity = new PostEntity<>();
        entity.body = null;
        entity.header = MyApp.header;
        MyApp.getApi().getService().getGiftType(entity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GiftTypeSubscriber(this));
    }

}
