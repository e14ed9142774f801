/*
 * Tests the voucher picker in the two modes chosen by the type extra. Recharge mode splits coupons
 * for an amount into a usable list and a not-usable list; purchase mode lists free-view vouchers.
 * Picking a row sets the activity result with the voucher's id and type. The open helper lets
 * intents carrying only extras start the activity. The second test makes the harness server fail
 * each list's endpoint once and checks that the spinner hides and an error toast shows.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.server;
import static com.oblatix.footballlotterymaster.AppHarness.signIn;
import static com.oblatix.footballlotterymaster.AppHarness.signUp;
import static com.oblatix.footballlotterymaster.AppHarness.texts;
import static com.oblatix.footballlotterymaster.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TicketActivityTest {

    @Test
    public void picksARechargeCouponThatFitsTheAmountAndAFreeViewVoucher() {
        server();
        signUp("13950000901");
        signIn("13950000901", "123456");

        // as RechargeActivity opens it for 300 coins: only "满100减10" fits
        TicketActivity recharge = open(new Intent().putExtra("type", "充值").putExtra("sum ", 300).putExtra("free_view", 0));
        // The lists fill after a network call, so the test waits for the usable list.
        await(() -> recharge.useList.size() == 1);
        assertEquals(2, recharge.useList.get(0).voucherType);
        assertTrue(texts(recharge.findViewById(R.id.lv_notUse)).contains("50"));
        assertTrue(texts(recharge.findViewById(R.id.lv_notUse)).contains("120"));
        ListView use = recharge.findViewById(R.id.lv_use);
        // The only usable coupon is the first child of lv_use.
        use.performItemClick(use.getChildAt(0), 0, 0);
        ShadowActivity result = shadowOf(recharge);
        // A pick sets result code 0 and returns the coupon's id and type; back without a pick
        // gives 1, as tested at the end.
        assertEquals(0, result.getResultCode());
        assertEquals(recharge.useList.get(0).voucherId, result.getResultIntent().getIntExtra("id", -1));
        assertEquals(2, result.getResultIntent().getIntExtra("type", -1));

        // as DetailsPayActivity opens it: the free-view voucher; choosing the chosen one again clears it
        TicketActivity buy = open(new Intent().putExtra("type", "购买").putExtra("free_view", 0));
        await(() -> buy.useList.size() == 1);
        assertTrue(texts(buy).contains("免费观看券"));
        int voucher = buy.useList.get(0).voucherId;
        ListView list = buy.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(voucher, shadowOf(buy).getResultIntent().getIntExtra("id", -1));
        // Passing the chosen voucher's id as free_view marks it as already chosen, so tapping it
        // again returns id 0, meaning no voucher.
        TicketActivity again = open(new Intent().putExtra("type", "购买").putExtra("free_view", voucher));
        await(() -> again.useList.size() == 1);
        ListView list2 = again.findViewById(R.id.listview);
        list2.performItemClick(list2.getChildAt(0), 0, 0);
        assertEquals(0, shadowOf(again).getResultIntent().getIntExtra("id", -1));

        TicketActivity closed = open(new Intent().putExtra("type", "购买").putExtra("free_view", voucher));
        // Leaving without a pick sets result code 1.
        closed.onBackPressed();
        assertEquals(1, shadowOf(closed).getResultCode());
    }

    /** The voucher lists fail on the network: the spinner goes and the failure is told. */
    @Test
    public void aNetworkErrorIsShown() {
        server();
        signUp("13950000902");
        signIn("13950000902", "123456");
        // Failure kind 0 is the network failure, as in the follow-list tests, where kind 1 is a
        // server refusal.
        server().failNext("/app/vouch/freeVouchers", 0);
        TicketActivity buy = open(new Intent().putExtra("type", "购买").putExtra("free_view", 0));
        await(() -> buy.loadingLayout.getVisibility() == View.GONE);
        assertEquals("服务器异常，请稍后再试", toast());
        // The toast is cleared so the second check cannot pass on the first toast.
        ShadowToast.reset();
        server().failNext("/app/vouch/recFavour", 0);
        TicketActivity recharge = open(new Intent().putExtra("type", "充值").putExtra("sum ", 300));
        await(() -> recharge.loadingLayout.getVisibility() == View.GONE);
        assertEquals("服务器异常，请稍后再试", toast());
    }

    /**
     * setClass fills in the component, so an intent carrying only extras, built as the callers
     * build it, can start the activity.
     */
    private static TicketActivity open(Intent intent) {
        return Robolectric.buildActivity(TicketActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), TicketActivity.class)).setup().get();
    }
}
