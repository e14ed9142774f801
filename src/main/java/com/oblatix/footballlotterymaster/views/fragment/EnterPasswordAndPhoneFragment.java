/*
 * Screen for changing the bound phone number. The user enters the new phone and the current
 * password, and a click sends both to the server. The password goes as an MD5 hex digest, and
 * PasswordPhoneSubscriber handles the reply. A shared text watcher listens to both fields, and a
 * close listener handles the back arrow.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.HashUtils;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.LoginInformation;
import com.oblatix.footballlotterymaster.views.base.BaseCacheFragment;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

public class EnterPasswordAndPhoneFragment extends BaseCacheFragment implements View.OnClickListener {

    private TextView titleView;
    private LinearLayout backView;
    EditText passwordEdit;
    EditText phoneEdit;
    Button nextButton;
    Subscriber subscription;
    /**
     * One watcher instance is added to both EditTexts, so an edit in either field runs the same
     * check.
     */
    private TextWatcher inputWatcher=new PasswordPhoneTextWatcher(this);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enter_phone_and_password;
    }

    @Override
    protected void initViews() {
        titleView = (TextView)rootView.findViewById(R.id.titleTv);
        titleView.setText("修改手机号码");
        backView = (LinearLayout)rootView.findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        // The back arrow is hidden by default in the shared title bar, so it is made visible
        // before its listener is attached.
        backView.setOnClickListener(new AlterPhoneCloseListener(this));

        nextButton = (Button)rootView.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);

        passwordEdit = (EditText)rootView.findViewById(R.id.edt_pwd);
        phoneEdit = (EditText)rootView.findViewById(R.id.edt_phone);
        passwordEdit.addTextChangedListener(inputWatcher);
        phoneEdit.addTextChangedListener(inputWatcher);
    }

    @Override
    public void reloadData() {

    }

    @Override
    public void initArguments() {
    }
    @Override
    public void onClick(View v) {
        PostEntity entity=new PostEntity();
        entity.header= MyApp.header;
        // The phone text is sent exactly as typed, while the password is trimmed before hashing.
        // For example, " abc " is hashed as "abc".
        entity.body=new LoginInformation(phoneEdit.getText().toString(), HashUtils.md5Hex(passwordEdit.getText().toString().trim()));
        // Every click builds a new subscriber and keeps it in the field, replacing the reference
        // from any earlier click.
        subscription = new PasswordPhoneSubscriber(this);
        MyApp.getApi().alterPhone(subscription,entity);
    }
}
