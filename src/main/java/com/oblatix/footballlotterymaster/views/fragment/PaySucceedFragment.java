/*
 * Dialog shown after a payment. It reads price, balance and com_id from its arguments and shows
 * the charged price and the remaining balance with the amounts in red. Clicks on the view button
 * go to PaySucceedClickListener, which is given this fragment.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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

public class PaySucceedFragment extends DialogFragment {

    private TextView titleView;

    private TextView subtitleView;

    private Button viewButton;

    private double balance;
    private double price;
    /**
     * Package-private, unlike the two amounts, so other classes in this package can read it.
     */
    int comId;

    private void showAmounts(String price, String balance) {
        titleView.setText("扣款" + price + "元。");
        subtitleView.setText("当前余额:" + balance + "元");

        SpannableStringBuilder titleBuilder = new SpannableStringBuilder(titleView.getText().toString());
        SpannableStringBuilder subtitleBuilder = new SpannableStringBuilder(subtitleView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        // The span starts after the two characters 扣款 and ends at price.length() + 4, so it covers
        // the price plus 元。; for a 5-character price such as 12.00, the title has 9 characters and
        // the span runs from 2 to 9.
        titleBuilder.setSpan(colorSpan, 2, price.length() + 2 + 2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Index 5 skips the label 当前余额:, so the red part is the balance and its trailing 元.
        subtitleBuilder.setSpan(colorSpan, 5, subtitleView.getText().length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(titleBuilder);
        subtitleView.setText(subtitleBuilder);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must not be null; a missing key reads as 0 from Bundle.getDouble and
        // getInt.
        Bundle arg = getArguments();
        balance = arg.getDouble("balance");
        price = arg.getDouble("price");
        comId = arg.getInt("com_id");
        // Requested before the layout is inflated, because a window feature cannot be requested
        // once the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_pay_succeed,container,false);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        subtitleView = (TextView) view.findViewById(R.id.tv_subtitle);
        viewButton = (Button) view.findViewById(R.id.btn_view);
        viewButton.setOnClickListener(new PaySucceedClickListener(this));
        showAmounts(CommonUtil.formatMoney(price), CommonUtil.formatMoney(balance));
        return view;
    }
}
