/*
 * Shows the user's balance and wires the recharge button inside a given view.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.CommonUtil;
import com.oblatix.xiongmaocaiqiu.R;

public class BalanceHolder {
    private TextView balanceView;
    private Button rechargeButton;
    public BalanceHolder(View view,View.OnClickListener listener){
        balanceView= (TextView) view.findViewById(R.id.tv_balance);
        rechargeButton= (Button)view.findViewById(R.id.btn_recharge);
        // The balance is read from MyApp.user once, here; nothing in this class updates the label
        // afterwards.
        balanceView.setText("余额: " + CommonUtil.formatMoney(MyApp.user.balance));
        rechargeButton.setOnClickListener(listener);
    }
}
