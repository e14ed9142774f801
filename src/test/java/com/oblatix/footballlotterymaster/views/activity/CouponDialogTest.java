/*
 * Checks two places where vouchers appear for a user who has claimed them: the red bag on the home
 * tab, whose promo dialog closes on its cancel icon, and the voucher list reached from the "我的"
 * tab. Tapping a voucher acts by its type: type 1 only shows a toast, while type 2 opens the
 * recharge screen.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.views.activity.MoneySteps.started;
import static com.oblatix.footballlotterymaster.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CouponDialogTest {

    /** The red bag's promo closes on its cancel icon; in my vouchers a recharge coupon leads to recharge, a free-view one only tells. */
    @Test
    public void promoDialogAndVoucherTapThrough() {
        // Claiming the vouchers first is what later fills the voucher list with four entries.
        MoneySteps.signedIn("13960000901");
        MoneySteps.claimVouchers();
        ActivityController<MainActivity> main = MoneySteps.main(0);
        View redBag = main.get().findViewById(R.id.img_red_bag);
        // The red bag is shown only after data arrives, so the click waits for it to become
        // visible.
        AppHarness.await(() -> redBag.getVisibility() == View.VISIBLE);
        redBag.performClick();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        promo.findViewById(R.id.cancel).performClick();
        assertFalse(promo.isShowing());

        ((android.support.v4.app.FragmentTabHost) main.get().findViewById(android.R.id.tabhost)).setCurrentTab(3);
        AppHarness.await(() -> true);
        // After switching to tab 3, the "我的" fragment is found by its tag, and its view holds the
        // voucher entry.
        main.get().getSupportFragmentManager().findFragmentByTag("我的").getView().findViewById(R.id.item_inviteCode).performClick();
        InviteCodeActivity vouchers = Robolectric.buildActivity(InviteCodeActivity.class,
                started(main.get(), InviteCodeActivity.class)).setup().get();
        AppHarness.await(() -> vouchers.vouchers.size() == 4);
        ListView list = vouchers.findViewById(R.id.listview);
        assertEquals(1, vouchers.vouchers.get(0).voucherType);
        // The first voucher is type 1; a tap only shows a toast and starts nothing.
        list.performItemClick(null, 0, 0);
        assertEquals("各区域专家文章信息均可免费观看", toast());
        assertEquals(2, vouchers.vouchers.get(1).voucherType);
        // The second voucher is type 2; a tap opens the recharge screen.
        list.performItemClick(null, 1, 1);
        started(vouchers, RechargeActivity.class);
    }
}
