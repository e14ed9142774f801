/*
 * Edits the user's nickname. initData wires the title bar, then binds and pre-fills the nickname
 * field. submitNickname validates the input and builds a copy of MyApp.user carrying the new
 * nickname and the avatar path in its server form. It posts that copy through updateUserInfo, and
 * an AlterNicknameSubscriber receives the reply.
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
import com.oblatix.footballlotterymaster.api.ServerUrls;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.User;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

/**
 * 修改昵称页
 */

public class AlterNicknameActivity extends BackActivity {
    @Bind(R.id.edt_nickname)
    @Nullable
    EditText edtNickname;
    User user;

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
        return R.layout.activity_alter_nickname;
    }

    @Override
    protected void initData() {
        getSupportActionBar().hide();
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("修改昵称");
        saveView = (TextView) findViewById(R.id.saveTv);
        saveView.setVisibility(View.VISIBLE);
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNickname();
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
        // Binding happens after the title bar setup but still before edtNickname is first used on
        // the next line. The save listener reads the field only when clicked, so it sees it bound.
        ButterKnife.bind(this);
        user = MyApp.user;
        edtNickname.setText(user.nickname);
        CharSequence content = edtNickname.getText();
        if (content instanceof Spannable) {
            Spannable text = (Spannable) content;
            Selection.setSelection(text, content.length());
        }
    }

    @Override
    protected void initViews() {
    }

    final void submitNickname() {
        // The comparison uses the untrimmed text. "Tom " against a stored "Tom" passes this check,
        // and is then trimmed back to "Tom" before sending.
        if (edtNickname.getText().toString().equals(user.nickname)) {
            showErrorToast(R.string.name_nochange);

        } else {
            // The trim().isEmpty() test also rejects input made only of spaces, such as "   ",
            // which the length check alone would let through.
            if (edtNickname.getText().toString().length() == 0 || edtNickname.getText().toString().trim().isEmpty()) {
                showErrorToast(R.string.nickname_empty);
                return;
            }
            // A copy: MyApp.user changes only when the server has taken the new nickname.
            User query = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(MyApp.user), User.class);

            query.nickname = edtNickname.getText().toString().trim();

            // the server expects the avatar path without the image host prefix
            String headThumb = user.headThumb;
            // An empty headThumb leaves query.headThumb as copied from MyApp.user. When the path
            // contains IMAGE_URL, it is cut by IMAGE_URL's length from the start, so this assumes
            // IMAGE_URL is a prefix: IMAGE_URL + "a.jpg" becomes "a.jpg". A path without it is
            // sent unchanged.
            if (headThumb.length() > 0) {
                if (headThumb.contains(ServerUrls.IMAGE_URL)) {
                    query.headThumb = headThumb.substring(ServerUrls.IMAGE_URL.length(), headThumb.length());
                } else {
                    query.headThumb = headThumb;
                }
            }

            PostEntity<User> postEntity = new PostEntity<>();
            postEntity.header = MyApp.header;
            postEntity.body = query;
            showProgressMessage(R.string.saving);
            saveSubscription = new AlterNicknameSubscriber(this);
            MyApp.getApi().updateUserInfo(saveSubscription, postEntity);
        }
    }
}
