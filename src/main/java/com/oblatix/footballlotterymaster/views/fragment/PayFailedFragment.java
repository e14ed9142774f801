/*
 * Insufficient-balance dialog that reads "price" and "balance" from its arguments and formats both
 * with CommonUtil.formatMoney. It shows two lines: the amount to pay and the remaining balance.
 * The amount part of each line is colored red. The cancel and recharge buttons each get a listener
 * object built with this dialog.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.xiongmaocaiqiu.R;

/**
 * 所需余额不足
 */
public class PayFailedFragment extends DialogFragment {

    private TextView titleText;

    private TextView subtitleText;

    private Button cancelButton;

    private Button rechargeButton;

    private double balance;

    private double price;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_pay_failed, container, false);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        subtitleText = (TextView) view.findViewById(R.id.tv_subtitle);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new PayFailedCancelListener(PayFailedFragment.this));
        rechargeButton = (Button) view.findViewById(R.id.btn_recharge);
        rechargeButton.setOnClickListener(new PayFailedRechargeListener(PayFailedFragment.this));

        Bundle bundle = getArguments();
        balance = bundle.getDouble("balance");
        price = bundle.getDouble("price");
        // The prefix 本次需支付 is 5 characters and 余额仅剩 is 4, which matches the span start offsets 5
        // and 4 used in showMessages. Changing either prefix requires changing those offsets.
        showMessages("本次需支付" + CommonUtil.formatMoney(price) + "元", "余额仅剩" + CommonUtil.formatMoney(balance) + "元");
        return view;
    }

    @Override public void onStart() {
        super.onStart();
    }

    private void showMessages(String title, String subtitle) {
        // Two spaces are appended, and each span runs to the end of its text. With an amount text
        // of 12.00, the title 本次需支付12.00元 followed by the spaces is red from index 5 onward,
        // covering the amount, 元 and the spaces.
        title = title + "  ";
        subtitle = subtitle + "  ";
        titleText.setText(title);
        subtitleText.setText(subtitle);
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder(titleText.getText().toString());
        SpannableStringBuilder subtitleBuilder = new SpannableStringBuilder(subtitleText.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(0xffff0000);
        titleBuilder.setSpan(span, 5, titleText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitleBuilder.setSpan(span, 4, subtitleText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleText.setText(titleBuilder);
        subtitleText.setText(subtitleBuilder);
    }

}
