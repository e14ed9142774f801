/*
 * Changes the account password. initData binds the three fields and wires the save and back
 * buttons. alterPassword checks the fields in a fixed order and, if all pass, sends MD5 hex
 * digests of the trimmed old and new passwords in a ModifyPasswordQuery through
 * MyApp.getApi().modifyPassword. An AlterPasswordSubscriber receives the reply.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.HashUtils;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.ModifyPasswordQuery;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

/**
 * 修改密码页
 */

public class AlterPasswordActivity extends BackActivity {
    @Bind(R.id.edt_oldPwd)
    @Nullable
    EditText edtOldPwd;
    @Bind(R.id.edt_newPwd)
    @Nullable
    EditText edtNewPwd;
    @Bind(R.id.edt_rePwd)
    @Nullable
    EditText edtRePwd;
    rx.Subscriber saveSubscription;

    private TextView titleView;
    private TextView saveView;
    private LinearLayout backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_password;
    }

    @Override
    protected void initData() {
        // Bound first so the three fields are set before the save listener can ever call
        // alterPassword.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("修改密码");
        saveView = (TextView) findViewById(R.id.saveTv);
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alterPassword();
            }
        });
        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    final void alterPassword() {
        // Only the first failing check is reported, in this order: empty new, new equal to old,
        // empty old, confirmation mismatch. For example, with old and new both empty, the user
        // sees new_pwd_hint and never reaches oldPwdEmpty.
        if (edtNewPwd.getText().toString().isEmpty()) {
            showErrorToast(R.string.new_pwd_hint);
        } else if (edtNewPwd.getText().toString().equals(edtOldPwd.getText().toString())) {
            showErrorToast(R.string.newEqualOld);
        } else if (edtOldPwd.getText().toString().isEmpty()) {
            showErrorToast(R.string.oldPwdEmpty);
        } else if (!edtRePwd.getText().toString().equals(edtNewPwd.getText().toString())) {
            showErrorToast(R.string.pwdUnequal);
        } else {
            PostEntity<ModifyPasswordQuery> postEntity = new PostEntity<>();
            postEntity.header = MyApp.header;
            // Only hex MD5 digests go into the body, old first, then new; the plain passwords are
            // not sent.
            postEntity.body = new ModifyPasswordQuery(HashUtils.md5Hex(edtOldPwd.getText().toString().trim()),
                    HashUtils.md5Hex(edtNewPwd.getText().toString().trim()));
            showProgressMessage(R.string.saving);
            saveSubscription = new AlterPasswordSubscriber(this);
            MyApp.getApi().modifyPassword(saveSubscription, postEntity);
        }
    }
}
