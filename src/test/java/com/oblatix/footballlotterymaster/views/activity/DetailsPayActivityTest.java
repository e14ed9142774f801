/*
 * Follows the paid forecast screen from each place that opens it: the home feed, a section list
 * and an expert page. Its balance, price and voucher line load asynchronously, so tests wait for
 * their texts before acting. A paid purchase finishes the pay screen and starts the forecast
 * detail from the screen that opened it, carrying the forecast. When the balance is spent behind
 * the open screen, the server refuses the purchase and no detail may open. Voucher choice goes
 * through TicketActivity, whose result is passed back by hand with receiveResult.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.views.activity.MoneySteps.started;
import static com.oblatix.footballlotterymaster.views.activity.MoneySteps.text;
import static com.oblatix.footballlotterymaster.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailsPayActivityTest {

    /** Home feed → a paid forecast: short of balance, recharge, come back, pay; the forecast opens with its content. */
    @Test
    public void payForAForecastFromTheHomeFeedAfterARecharge() {
        MoneySteps.signedIn("13960000401");
        ActivityController<MainActivity> main = MoneySteps.main(0);
        // The pay screen is built from the intent the home feed started, so it gets the forecast
        // the feed passed.
        ActivityController<DetailsPayActivity> pay = Robolectric.buildActivity(DetailsPayActivity.class, openFirstForecast(main));
        DetailsPayActivity screen = pay.setup().get();
        AppHarness.await(() -> text(screen, R.id.tv_balance).equals("可用余额：0.0熊猫币"));
        assertEquals("物品名称：王大神-英超焦点：曼城主场稳胜", text(screen, R.id.tv_name));
        assertEquals("物品价格：18.0熊猫币", text(screen, R.id.tv_money));
        AppHarness.await(() -> text(screen, R.id.tv_ticket).equals("暂无可用优惠券"));
        screen.findViewById(R.id.tv_buy).performClick();
        // With a balance of 0 and no voucher, buying is refused locally and the screen stays open.
        assertEquals("余额不足请充值", toast());

        screen.findViewById(R.id.tv_recharge).performClick();
        started(screen, RechargeActivity.class);
        AppHarness.topUp(100); // the recharge, paid (see RechargeActivityTest)
        // Pausing and resuming the pay screen reloads the balance after the recharge.
        pay.pause().resume();
        AppHarness.await(() -> text(screen, R.id.tv_balance).equals("可用余额：100.0熊猫币"));
        screen.findViewById(R.id.tv_buy).performClick();
        // A successful purchase finishes the pay screen, and the detail is started from the feed's
        // activity, not from the pay screen.
        assertTrue(screen.isFinishing());
        ExpertForecast opened = started(main.get(), ForecastDetailActivity.class).getParcelableExtra("expertForecast");
        assertTrue(opened.comContent.startsWith("曼城近5个主场全胜"));
    }

    /** The first free-view voucher is chosen for the user; it can be unchosen and chosen again, and pays in full. */
    @Test
    public void freeViewVoucherPaysWithoutBalance() {
        MoneySteps.signedIn("13960000402");
        MoneySteps.claimVouchers();
        ActivityController<MainActivity> main = MoneySteps.main(0);
        DetailsPayActivity screen = Robolectric.buildActivity(DetailsPayActivity.class, openFirstForecast(main)).setup().get();
        // The free-view voucher is chosen without any user action, which brings the cost to 0.
        AppHarness.await(() -> text(screen, R.id.tv_ticket).equals("免费观看券"));
        assertEquals("本次花费：0熊猫币", text(screen, R.id.tv_apply));

        screen.findViewById(R.id.rel_ticket).performClick();
        Intent toTicket = started(screen, TicketActivity.class);
        // The voucher screen is told it is choosing for a purchase.
        assertEquals("购买", toTicket.getStringExtra("type"));
        TicketActivity ticket = Robolectric.buildActivity(TicketActivity.class, toTicket).setup().get();
        ListView list = ticket.findViewById(R.id.listview);
        AppHarness.await(() -> list.getAdapter().getCount() == 1);
        // Tapping the voucher that is already chosen unchooses it; its result goes back to the pay
        // screen, which then shows the voucher count and the full price of 18.0.
        list.performItemClick(null, 0, 0);
        shadowOf(screen).receiveResult(toTicket, shadowOf(ticket).getResultCode(), shadowOf(ticket).getResultIntent());
        assertEquals("有1张免费观看券", text(screen, R.id.tv_ticket));
        assertEquals("本次花费：18.0熊猫币", text(screen, R.id.tv_apply));
        screen.findViewById(R.id.tv_buy).performClick();
        // Without the voucher, the balance of 0 is again too little.
        assertEquals("余额不足请充值", toast());

        screen.findViewById(R.id.rel_ticket).performClick();
        Intent again = started(screen, TicketActivity.class);
        TicketActivity ticket2 = Robolectric.buildActivity(TicketActivity.class, again).setup().get();
        ListView list2 = ticket2.findViewById(R.id.listview);
        AppHarness.await(() -> list2.getAdapter().getCount() == 1);
        // Tapping the same voucher again chooses it, so the purchase below goes through with no
        // balance.
        list2.performItemClick(null, 0, 0);
        shadowOf(screen).receiveResult(again, shadowOf(ticket2).getResultCode(), shadowOf(ticket2).getResultIntent());
        assertEquals("免费观看券", text(screen, R.id.tv_ticket));
        screen.findViewById(R.id.tv_buy).performClick();
        ExpertForecast opened = started(main.get(), ForecastDetailActivity.class).getParcelableExtra("expertForecast");
        assertTrue(opened.comContent.startsWith("曼城近5个主场全胜"));
    }

    /** The balance was enough when the pay screen opened but is spent before paying: the server answers unpaid and nothing opens. */
    @Test
    public void unpaidAnswerOpensNothing() {
        MoneySteps.signedIn("13960000403");
        // 18 is exactly the price, so the screen opens with just enough balance.
        AppHarness.topUp(18);
        ActivityController<MainActivity> main = MoneySteps.main(0);
        DetailsPayActivity screen = Robolectric.buildActivity(DetailsPayActivity.class, openFirstForecast(main)).setup().get();
        AppHarness.await(() -> text(screen, R.id.tv_balance).equals("可用余额：18.0熊猫币"));
        BalanceListActivityTest.buy(3); // spent elsewhere meanwhile
        screen.findViewById(R.id.tv_buy).performClick();
        assertNoForecastOpens(main.get());
    }

    /** The section list and the expert page pay the same way; the expert page opens nothing when the server answers unpaid. */
    @Test
    public void payFromTheSectionListAndTheExpertPage() {
        MoneySteps.signedIn("13960000404");
        AppHarness.topUp(46);
        Intent toSection = new Intent(RuntimeEnvironment.getApplication(), SectionListActivity.class)
                .putExtra("type_id", 1).putExtra("typeName", "竞彩").putExtra("typeDesc", "").putExtra("pos", 4);
        SectionListActivity section = Robolectric.buildActivity(SectionListActivity.class, toSection).setup().get();
        // The section list loads three forecasts; the tapped row, position 1, is forecast 3.
        AppHarness.await(() -> section.forecasts.size() == 3);
        assertEquals(3, section.forecasts.get(1).comId);
        tapRow(section.findViewById(R.id.listview), 1);
        // The balance of 46 covers the price, so the purchase goes through at once.
        Robolectric.buildActivity(DetailsPayActivity.class, started(section, DetailsPayActivity.class)).setup().get()
                .findViewById(R.id.tv_buy).performClick();
        ExpertForecast opened = started(section, ForecastDetailActivity.class).getParcelableExtra("expertForecast");
        assertTrue(opened.comContent.startsWith("皇马客场战绩稳定"));

        Intent toExpert = new Intent(RuntimeEnvironment.getApplication(), ExpertDetailActivity.class).putExtra("id", 101);
        ExpertDetailActivity expert = Robolectric.buildActivity(ExpertDetailActivity.class, toExpert).setup().get();
        AppHarness.await(() -> expert.forecasts.size() == 2);
        assertEquals(2, expert.forecasts.get(1).comId);
        tapRow(expert.findViewById(R.id.listview), 1);
        DetailsPayActivity pay = Robolectric.buildActivity(DetailsPayActivity.class, started(expert, DetailsPayActivity.class)).setup().get();
        // 46 − 18 = 28: the forecast bought from the section list cost 18.
        AppHarness.await(() -> text(pay, R.id.tv_balance).equals("可用余额：28.0熊猫币"));
        BalanceListActivityTest.buy(1); // spent elsewhere meanwhile
        pay.findViewById(R.id.tv_buy).performClick();
        assertNoForecastOpens(expert);
    }

    /** Waits until the purchase's progress closes, then checks that no forecast detail was opened. */
    private static void assertNoForecastOpens(Activity list) {
        // The latest dialog is taken before waiting, so it is the purchase's progress dialog that
        // must close.
        Dialog progress = ShadowDialog.getLatestDialog();
        AppHarness.await(() -> !progress.isShowing());
        // Every intent the list screen started is drained, so no forecast detail can hide behind
        // another started screen.
        for (Intent next; (next = shadowOf(list).getNextStartedActivity()) != null; ) {
            assertNotEquals(ForecastDetailActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    private static void tapRow(ListView list, int position) {
        // getView at the header count offset gives the row for that position, and clicking its
        // item view fires the row's own click handler, which ListView item clicks would not reach.
        list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list).findViewById(R.id.item).performClick();
    }

    /** Taps the first row of the home feed (the newest forecast) and returns the pay screen's intent it opens. */
    static Intent openFirstForecast(ActivityController<MainActivity> main) {
        View home = main.get().getSupportFragmentManager().findFragmentByTag("首页").getView();
        ListView list = home.findViewById(R.id.listview);
        // More than three rows are awaited so the home feed's data has arrived before the first
        // row is bound.
        AppHarness.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
        // Skipping the header views reaches the first forecast row.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.item).performClick();
        return started(main.get(), DetailsPayActivity.class);
    }
}
