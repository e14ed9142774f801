/*
 * Drives the recharge screen with Robolectric against the harness server. Each test signs a fresh
 * number in through MoneySteps and builds the activity, either bare or from the intent an earlier
 * screen recorded. It then clicks views and reads back toasts, texts and started intents.
 * Robolectric does not launch activities itself, so each hop is replayed by hand: started pulls
 * the recorded intent, the next activity is built from it, and results go back through
 * receiveResult. The Mine balance is read again only after the main screen is paused and resumed.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.views.activity.MoneySteps.started;
import static com.oblatix.footballlotterymaster.views.activity.MoneySteps.text;
import static com.oblatix.footballlotterymaster.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.views.fragment.RechargeFragment;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    /** Mine → 充值: 100 with the 满100减10 coupon on WeChat; the pay page is unpaid until the order is marked paid. */
    @Test
    public void rechargeFromMinePaysOnThePayPageAndCreditsOnlyOncePaid() {
        // A number of its own per test keeps this account's orders and balance apart from the
        // other tests' accounts.
        MoneySteps.signedIn("13960000201");
        ActivityController<MainActivity> main = MoneySteps.main(3);
        // The fragment tagged 我的 must already be attached when main returns, because its item and
        // balance views are used throughout.
        View mine = main.get().getSupportFragmentManager().findFragmentByTag("我的").getView();
        mine.findViewById(R.id.item_recharge).performClick();
        // The click only records an intent. Building RechargeActivity from that intent is what
        // opens the screen, with whatever extras Mine put on it.
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class,
                started(main.get(), RechargeActivity.class)).setup().get();

        recharge.findViewById(R.id.btn_hundred).performClick();
        // Picking a coupon needs an amount first, as the second test's refusal shows, so the 100
        // preset is clicked before the ticket row.
        recharge.findViewById(R.id.rel_ticket).performClick();
        Intent toTicket = started(recharge, TicketActivity.class);
        TicketActivity ticket = Robolectric.buildActivity(TicketActivity.class, toTicket).setup().get();
        ListView usable = ticket.findViewById(R.id.lv_use);
        // The coupon list loads asynchronously. A 100 recharge must offer exactly one usable
        // coupon, and position 0 picks it.
        AppHarness.await(() -> usable.getAdapter().getCount() == 1);
        usable.performItemClick(null, 0, 0);
        // Hands TicketActivity's result code and intent back to the recharge screen the way
        // onActivityResult would, so the chosen coupon reaches it.
        shadowOf(recharge).receiveResult(toTicket, shadowOf(ticket).getResultCode(), shadowOf(ticket).getResultIntent());
        assertEquals("满100减10", text(recharge, R.id.tv_ticket));
        // 100 less the coupon's 10 leaves 90 to pay, which the pay page must show as 90.0元.
        assertEquals("90", text(recharge, R.id.tv_waitMoney));

        recharge.findViewById(R.id.btn_doRecharge).performClick();
        Intent toPay = started(recharge, PayWebViewActivity.class);
        // The pay page is fetched through the harness instead of a WebView. The last path segment
        // of this url is the order id that is marked paid below.
        String url = toPay.getStringExtra("url");
        String page = AppHarness.page(url);
        assertTrue(page, page.contains("90.0元") && page.contains("微信支付") && page.contains("未支付"));
        // Leaves the pay page by its back arrow without paying.
        Robolectric.buildActivity(PayWebViewActivity.class, toPay).setup().get().findViewById(R.id.backIv).performClick();

        // The resume makes Mine fetch the balance again, and the await on an already true
        // condition lets the harness run before the balance is read.
        main.pause().resume();
        AppHarness.await(() -> true);
        // An unpaid order credits nothing.
        assertEquals("0.00", text(mine, R.id.tv_balance));
        // Once the server marks the order paid, the next resume credits the full 100 rather than
        // the 90 charged.
        AppHarness.server().markPaid(url.substring(url.lastIndexOf('/') + 1));
        main.pause().resume();
        AppHarness.await(() -> text(mine, R.id.tv_balance).equals("100.00"));
    }

    /** A typed amount on Alipay goes to the Alipay page; empty, too large and zero amounts are refused. */
    @Test
    public void typedAmountOnAlipayAndAmountChecks() {
        MoneySteps.signedIn("13960000202");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        EditText amount = recharge.findViewById(R.id.edt_amount);

        // With the amount box empty, the coupon row and the recharge button refuse with the same
        // toast.
        recharge.findViewById(R.id.rel_ticket).performClick();
        assertEquals("请先输入充值金额!", toast());
        recharge.findViewById(R.id.btn_doRecharge).performClick();
        assertEquals("请先输入充值金额!", toast());
        amount.setText("3500");
        recharge.findViewById(R.id.btn_doRecharge).performClick();
        // 3500 is above the 3000 cap.
        assertEquals("抱歉，单次充值最高仅支持3000元", toast());
        amount.setText("0");
        recharge.findViewById(R.id.btn_doRecharge).performClick();
        // 0 is refused, with a message naming 0 as the lower bound.
        assertEquals("抱歉，单次充值应不少于0元", toast());

        amount.setText("50");
        // frag_zfb switches the payment method, so the page names Alipay instead of WeChat.
        recharge.findViewById(R.id.frag_zfb).performClick();
        recharge.findViewById(R.id.btn_doRecharge).performClick();
        String page = AppHarness.page(started(recharge, PayWebViewActivity.class).getStringExtra("url"));
        assertTrue(page, page.contains("50.0元") && page.contains("支付宝支付") && page.contains("未支付"));
    }

    /** The recharge fragment on the same layout: a decimal amount and one past the int range are refused with its messages. */
    @Test
    public void rechargeFragmentRefusesWrongAmounts() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views can be found through the host at
        // once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RechargeFragment()).commitNow();
        EditText amount = host.findViewById(R.id.edt_amount);
        // 12.5 is not a whole amount, and the fragment refuses it with its own wording, which
        // differs from the activity's.
        amount.setText("12.5");
        host.findViewById(R.id.btn_doRecharge).performClick();
        assertEquals("请输入充值金额!", toast());
        amount.setText("99999999999");
        host.findViewById(R.id.btn_doRecharge).performClick();
        assertEquals("抱歉，单次充值仅支持3000元", toast());
    }
}
