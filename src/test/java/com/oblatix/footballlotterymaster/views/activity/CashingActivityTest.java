/*
 * Walks the withdrawal flow from the balance screen: local checks on the account and amount, the
 * server's balance check, the request itself, and the resulting record. The user holds 150 after
 * one top-up, so amounts around that value show which checks run locally and which need the
 * server.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.views.activity.MoneySteps.started;
import static com.oblatix.footballlotterymaster.views.activity.MoneySteps.text;
import static com.oblatix.footballlotterymaster.AppHarness.toast;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CashingActivityTest {

    /** 余额 → 提现: account and amount checks, the request, then the record under 提现记录. */
    @Test
    public void withdrawFromTheBalanceScreenAndSeeTheRecord() {
        MoneySteps.signedIn("13960000801");
        AppHarness.topUp(150);
        BalanceListActivity balance = Robolectric.buildActivity(BalanceListActivity.class).setup().get();
        // On the balance screen the title action is the withdrawal entry.
        assertEquals("提现", text(balance, R.id.saveTv));
        balance.findViewById(R.id.saveTv).performClick();
        CashingActivity cashing = Robolectric.buildActivity(CashingActivity.class,
                started(balance, CashingActivity.class)).setup().get();
        EditText account = cashing.findViewById(R.id.edt_alipay_account);
        EditText amount = cashing.findViewById(R.id.edt_amount);

        // The account is checked before the amount; both empty checks answer at once, without a
        // request.
        cashing.cashing(null);
        assertEquals("支付宝帐号不能为空", toast());
        account.setText("me@example.com");
        cashing.cashing(null);
        assertEquals("提现金额不能为空", toast());
        amount.setText("10000000000"); // more than an int holds
        cashing.cashing(null);
        // An amount too large for an int does not fail locally; it reaches the balance check,
        // which refuses it.
        AppHarness.await(() -> toast().equals("余额不足，请充值"));
        amount.setText("99");
        cashing.cashing(null);
        // 99 is below the local minimum of 100 and is refused before any request.
        assertEquals("提现金额不能小于100", toast());
        amount.setText("200");
        cashing.cashing(null);
        // 200 passes the minimum but exceeds the balance of 150.
        AppHarness.await(() -> toast().equals("余额不足，请充值"));
        amount.setText("100");
        cashing.cashing(null);
        // 100 meets the minimum and fits the balance.
        AppHarness.await(() -> toast().equals("提现请求已发送成功"));

        // On the withdrawal screen the title action opens the withdrawal records.
        cashing.findViewById(R.id.saveTv).performClick();
        RecordListActivity records = Robolectric.buildActivity(RecordListActivity.class,
                started(cashing, RecordListActivity.class)).setup().get();
        ListView list = records.findViewById(R.id.listview);
        AppHarness.await(() -> records.records.size() == 1);
        // The record shows the amount as a negative one-decimal value and the pending state.
        assertEquals("-100.0", text(list.getChildAt(0), R.id.tv_amount));
        assertEquals("待审核", text(list.getChildAt(0), R.id.tv_state));
    }
}
