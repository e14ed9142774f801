/*
 * Lets the user edit their real name and send it to the server. initData binds the views, fills
 * the field from MyApp.user, and wires the save and back buttons. submitName validates the text,
 * writes the trimmed name into MyApp.user and posts that user through
 * MyApp.getApi().updateUserInfo. An AlterNameSubscriber receives the reply.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

import org.json.JSONException;
import org.json.JSONObject;

public class AlterNameActivity extends BackActivity {

    @Bind(R.id.edt_name)
    @Nullable
    EditText edtName;
    rx.Subscriber saveSubscription;
    private TextView titleView;
    private TextView saveView;
    private LinearLayout backView;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_name;
    }

    @Override
    protected void initData() {

        // Binding must come before edtName is used on the next lines; otherwise edtName is still
        // null and setText throws.
        ButterKnife.bind(this);
        user = MyApp.user;
        edtName.setText(user.realName);
        CharSequence content = edtName.getText();
        // Moves the cursor to the end of the pre-filled name so typing continues after it. The
        // instanceof test only guards the cast to Spannable.
        if (content instanceof Spannable) {
            Spannable text = (Spannable) content;
            Selection.setSelection(text, content.length());
        }
        getSupportActionBar().hide();
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("修改姓名");
        saveView = (TextView) findViewById(R.id.saveTv);
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitName();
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

    private void submitName() {
        // An unchanged name is checked first, so if realName is "" and the field is "", the user
        // sees name_nochange rather than name_empty. Both checks use the untrimmed text.
        if (edtName.getText().toString().equals(user.realName)) {
            showErrorToast(R.string.name_nochange);

        } else if (edtName.getText().toString().length() == 0) {
            showErrorToast(R.string.name_empty);
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("real_name", edtName.getText().toString().trim());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This is the same shared MyApp.user instance, not a copy, so the trimmed name lands
            // in the app-wide user before the server has answered.
            User user = MyApp.user;

            user.realName = edtName.getText().toString().trim();

            PostEntity<User> postEntity = new PostEntity<>();
            postEntity.header = MyApp.header;
            postEntity.body = user;
            showProgressMessage(R.string.saving);
            saveSubscription = new AlterNameSubscriber(this);
            MyApp.getApi().updateUserInfo(saveSubscription, postEntity);
        }
    }
}
