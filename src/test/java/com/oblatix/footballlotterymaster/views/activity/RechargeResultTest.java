/*
 * Opens the recharge success and failure screens straight from an intent carrying a 50.0 amount
 * extra, the way the payment-result code opens them. It then checks the two-decimal amount and
 * balance lines and where each screen's button leads.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.views.activity.MoneySteps.started;
import static com.oblatix.footballlotterymaster.views.activity.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RechargeResultTest {

    /** The result screens, opened as the payment-result code opens them, show the amount from the intent. */
    @Test
    public void resultScreensShowTheAmountTheyAreGiven() {
        MoneySteps.signedIn("13960000301");
        // The amount travels as a double extra and is shown with two decimals, so 50.0 becomes
        // 50.00.
        Intent succeeded = new Intent(RuntimeEnvironment.getApplication(), RechargeSucceedActivity.class).putExtra("amount", 50.0);
        RechargeSucceedActivity succeed = Robolectric.buildActivity(RechargeSucceedActivity.class, succeeded).setup().get();
        assertEquals("本次充值金额:50.00", text(succeed, R.id.tv_money));
        // The same freshly signed-in account shows 50.00 here but 0.00 on the failure screen
        // below.
        assertEquals("当前账户金额:50.00", text(succeed, R.id.tv_balance));
        succeed.findViewById(R.id.btn_back).performClick();
        // Back from success starts MainActivity with from set to recharge.
        assertEquals("recharge", started(succeed, MainActivity.class).getStringExtra("from"));

        Intent failed = new Intent(RuntimeEnvironment.getApplication(), RechargeFailedActivity.class).putExtra("amount", 50.0);
        RechargeFailedActivity fail = Robolectric.buildActivity(RechargeFailedActivity.class, failed).setup().get();
        assertEquals("本次充值金额:50.00", text(fail, R.id.tv_money));
        assertEquals("当前账户金额:0.00", text(fail, R.id.tv_balance));
        // Retry only finishes the failure screen, returning to whatever opened it.
        fail.findViewById(R.id.btn_retry).performClick();
        assertTrue(fail.isFinishing());
    }
}
