/*
 * Confirmation dialog for buying an expert weekly or monthly pack, driven by the arguments
 * "balance", "need", "flag" and "isEnough". isEnough picks the button label and the subtitle:
 * confirm and a start message, or recharge and a shortage message. Flag 1 titles the dialog as
 * weekly and flag 2 as monthly. The confirm button gets a listener object built with this dialog.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.oblatix.xiongmaocaiqiu.R;

/**
 * 购买专家包周/包月
 */
public class PackWeekDialog extends DialogFragment {

    private TextView titleText;

    private TextView subtitleText;

    private TextView balanceText;

    private TextView needText;

    private double balance; // 余额

    private double need; // 需要的钱

    private Button confirmButton;

    /**
     * Taken directly from the "isEnough" argument and never computed from balance and need. It is
     * package-private so the confirm listener can read it.
     */
    boolean enough;

    private int flag; // 是包周还是包月

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_packweek, container, false);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        subtitleText = (TextView) view.findViewById(R.id.tv_subtitle);
        needText = (TextView) view.findViewById(R.id.tv_need);
        balanceText = (TextView) view.findViewById(R.id.tv_balance);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new PackWeekRechargeClickListener(PackWeekDialog.this));
        Bundle bundle = getArguments();
        balance = bundle.getDouble("balance");
        need = bundle.getDouble("need");
        flag = bundle.getInt("flag");
        enough = bundle.getBoolean("isEnough");
        refreshContent();
        return view;
    }

    @Override public void onStart() {
        super.onStart();
    }

    private void refreshContent() {
        if (enough) {
            confirmButton.setText("确定");
            // A flag other than 1 or 2 leaves the layout's own title and subtitle text in place.
            if (flag == 1) {
                titleText.setText("专家包周");
                subtitleText.setText("您将从现在开始进行专家包周");
            } else if (flag == 2) {
                titleText.setText("专家包月");
                subtitleText.setText("您将从现在开始进行专家包月");
            }
        } else {
            confirmButton.setText("去充值");
            if (flag == 1) {
                titleText.setText("专家包周");
            } else if (flag == 2) {
                titleText.setText("专家包月");
            }
            subtitleText.setText("对不起，您本次消耗所需余额不足");
        }
        // The doubles are concatenated in Java's default form, so a need of 10 shows as "10.0",
        // wrapped in a red font tag that Html.fromHtml renders.
        String needStr = "本次消耗：<font color='#ff403d'>" + need + "</font> 熊猫币 ";
        needText.setText(Html.fromHtml(needStr));
        String balanceStr = "可用余额：<font color='#ff403d'>" + balance + "</font> 熊猫币 ";
        balanceText.setText(Html.fromHtml(balanceStr));
    }

}
