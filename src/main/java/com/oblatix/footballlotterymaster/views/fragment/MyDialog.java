/*
 * Non-cancelable result dialog driven entirely by its arguments "title", "subtitle", "flag" and
 * "type". Flag 2 shows the second layout, whose text is chosen by type. Any other flag shows the
 * first layout, with the title and subtitle plus a failure image for 0 or a success image for 1.
 * Both buttons get listener objects built with this dialog instance.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblatix.xiongmaocaiqiu.R;

/**
 * 结果提示弹窗：失败、成功或开通包周/包月成功
 */
public class MyDialog extends DialogFragment {

    private TextView titleText;

    private TextView subtitleText;

    private ImageView flagImage;

    private TextView firstText;

    private TextView secondText;

    private TextView thirdText;

    private Button confirmButton;

    private Button finishButton;

    private String title;

    private String subtitle;

    /**
     * 0 means failure, 1 means success, and 2 selects the pack layout. The field is
     * package-private so the button listeners can read it.
     */
    int flag;
    /**
     * Read only when flag is neither 0 nor 1: 1 picks the weekly text and any other value picks
     * the monthly text.
     */
    private int type;

    private LinearLayout dialogOneLayout;

    private LinearLayout dialogTwoLayout;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_my_dialog, container, false);
        dialogOneLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_one);
        dialogTwoLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_two);

        titleText = (TextView) view.findViewById(R.id.tv_title);
        subtitleText = (TextView) view.findViewById(R.id.tv_subtitle);
        flagImage = (ImageView) view.findViewById(R.id.img_flag);
        firstText = (TextView) view.findViewById(R.id.tv1);
        secondText = (TextView) view.findViewById(R.id.tv2);
        thirdText = (TextView) view.findViewById(R.id.tv3);
        // Arguments must be set before the dialog is shown. A missing int key reads as 0, so an
        // absent flag falls into the failure branch.
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        subtitle = bundle.getString("subtitle");
        flag = bundle.getInt("flag");
        type = bundle.getInt("type");

        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new InviteCodeDismissListener(MyDialog.this));
        finishButton = (Button) view.findViewById(R.id.btn_finish);
        finishButton.setOnClickListener(new PackWeekDismissListener(MyDialog.this));
        setCancelable(false); //设置是否可以取消
        getDialog().setCanceledOnTouchOutside(false); // 设置点击对话框空白处是否取消对话框
        // Only flag 2 hides the first layout; every other value shows it.
        if (flag == 2) {
            dialogOneLayout.setVisibility(View.GONE);
            dialogTwoLayout.setVisibility(View.VISIBLE);
        } else {
            dialogOneLayout.setVisibility(View.VISIBLE);
            dialogTwoLayout.setVisibility(View.GONE);
        }
        showContent(title, subtitle);
        return view;
    }

    @Override public void onStart() {
        super.onStart();
    }

    private void showContent(String title, String subtitle) {
        titleText.setText(title);
        subtitleText.setText(subtitle);
        if (flag == 0) { // 失败
            flagImage.setImageResource(R.drawable.img_fail);
        } else if (flag == 1) { // 成功
            // Characters 4 and 5 of the subtitle turn red, so the subtitle needs at least 6
            // characters or setSpan throws. For example, a 10-character subtitle gets indexes 4
            // and 5 colored.
            SpannableStringBuilder builder = new SpannableStringBuilder(subtitleText.getText());
            ForegroundColorSpan redSpan = new ForegroundColorSpan(0xffff403d);
            builder.setSpan(redSpan, 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subtitleText.setText(builder);
            flagImage.setImageResource(R.drawable.img_win);
        } else if (type == 1) {
            firstText.setText("恭喜您，开通包周成功");
            secondText.setText("包周特权");
            thirdText.setText(Html.fromHtml("包周期间，包周专家所有的推荐均可<font color='#ff403d'>免费</font> 观看。 "));
        } else {
            firstText.setText("恭喜您，开通包月成功");
            secondText.setText("包月特权");
            thirdText.setText(Html.fromHtml("包月期间，包月专家所有的推荐均可<font color='#ff403d'>免费</font> 观看。 "));
        }
    }
}
