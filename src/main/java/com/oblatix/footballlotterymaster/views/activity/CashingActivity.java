/*
 * Collects an Alipay account and an amount and submits a withdrawal. initData prefills the account
 * from MyApp.user, puts the cursor at its end, and sets up title bar buttons for going back and
 * for opening the withdrawal records. cashing takes a View, matching a click handler's signature.
 * It checks that both fields are filled and that the amount is at least 100, then posts a
 * WithdrawalQuery behind a progress message, and CashingSubscriber handles the reply.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.WithdrawalQuery;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

import rx.Subscriber;

public class CashingActivity extends BackActivity {
    private EditText alipayAccountEdit;
    private EditText amountEdit;
    Subscriber subscription;
    private TextView titleView;
    private TextView saveView;
    private LinearLayout backView;

    @Override
    protected void initData() {
        getSupportActionBar().hide();
        titleView = (TextView) findViewById(R.id.titleTv);
        titleView.setText("提现");
        saveView = (TextView) findViewById(R.id.saveTv);
        saveView.setVisibility(View.VISIBLE);
        saveView.setText("提现记录");
        saveView.setOnClickListener(new CashingRecordClickListener(this));
        backView = (LinearLayout) findViewById(R.id.backIv);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new CashingCloseClickListener(this));
        alipayAccountEdit = (EditText) findViewById(R.id.edt_alipay_account);
        amountEdit = (EditText) findViewById(R.id.edt_amount);
        alipayAccountEdit.setText(MyApp.user.alipayAccount);
        CharSequence text = alipayAccountEdit.getText();
        // The cursor is moved only when the field's text is Spannable, since
        // Selection.setSelection works on a Spannable; this places it after the prefilled account.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashing;
    }

    @Override
    protected void initViews() {

    }

    public void cashing(View view) {
        if (alipayAccountEdit.getText().toString().isEmpty()) {
            showErrorToast("支付宝帐号不能为空");
        } else if (amountEdit.getText().toString().isEmpty()) {
            showErrorToast("提现金额不能为空");
        } else if (Double.parseDouble(amountEdit.getText().toString()) < 100) {
            showErrorToast("提现金额不能小于100");
        } else {
            PostEntity<WithdrawalQuery> postEntity = new PostEntity<>();
            postEntity.header = MyApp.header;
            // The amount goes to the server as the text the user typed, not as the parsed number.
            postEntity.body = new WithdrawalQuery(alipayAccountEdit.getText().toString(), amountEdit.getText().toString());
            showProgressMessage("操作中...");
            // The subscriber is created per submission and holds this activity to handle the
            // reply.
            subscription = new CashingSubscriber(this);
            MyApp.getApi().withdraw(subscription, postEntity);
        }
    }
}
