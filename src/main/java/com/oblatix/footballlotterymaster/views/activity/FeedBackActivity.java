/*
 * Collects feedback text and a contact phone number and submits them. The feedback method checks
 * the input and, if the checks pass, sends a FeedbackQuery with MyApp.header, reporting the result
 * to a FeedBackResultObserver built with this activity. A text watcher on the feedback field is
 * also built with this activity and has access to countView.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.FeedbackQuery;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

public class FeedBackActivity extends BackActivity {
    EditText feedbackEdit;
    private EditText phoneEdit;
    TextView countView;
    private TextWatcher textWatcher = new FeedBackTextWatcher(this);
    private LinearLayout backView;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        feedbackEdit = (EditText) findViewById(R.id.edt_feedback);
        phoneEdit = (EditText) findViewById(R.id.edt_phone);
        countView = (TextView) findViewById(R.id.tv_count);
        feedbackEdit.addTextChangedListener(textWatcher);

        getSupportActionBar().hide();

        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("意见反馈");

        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);

        backView.setOnClickListener(new FeedBackBackListener(this));
    }


    rx.Subscriber feedbackRequest;

    /**
     * Its public void (View) signature is the form a layout onClick attribute needs. The checks
     * run in order and only the first failure shows a toast: empty feedback, empty phone, then a
     * phone whose length is not 11. A 10-digit number, for example, gets the format error and
     * nothing is sent.
     */
    public void feedback(View v) {
        if (feedbackEdit.getText().toString().isEmpty()) {
            showErrorToast("反馈内容不能为空!");
        } else if (phoneEdit.getText().toString().isEmpty()) {
            showErrorToast("手机号码不能为空!");
        } else if (phoneEdit.getText().toString().length() != 11) {
            showErrorToast("手机号码格式不正确!");
        } else {
            PostEntity entity = new PostEntity();
            entity.header = MyApp.header;
            // Both values are trimmed when sent, while the checks above use the untrimmed text.
            entity.body =
                    new FeedbackQuery(
                            phoneEdit.getText().toString().trim(),
                            feedbackEdit.getText().toString().trim()
                    );
            showProgressMessage("提交中...");

            feedbackRequest = new FeedBackResultObserver(this);
            MyApp.getApi().feedback(feedbackRequest, entity);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initViews() {

    }
}
