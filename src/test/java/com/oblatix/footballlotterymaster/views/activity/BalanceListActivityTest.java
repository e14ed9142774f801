/*
 * Tests the balance screen: its value, its paged log of recharges and purchases, and recovery from
 * failed loads. Money is moved with harness top-ups and with buy, which calls the app's ApiService
 * directly and blocks until the server answers. Rows are read by their type and amount text, and
 * paging is triggered by showing or binding the last row. buy is also used by other screens' tests
 * to spend money behind an open screen.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.views.activity.MoneySteps.started;
import static com.oblatix.footballlotterymaster.views.activity.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.api.ApiService;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.ApplyQuery;
import com.oblatix.footballlotterymaster.model.BuyQuery;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BalanceListActivityTest {

    /** Mine → 余额: the balance with its recharge button, and each log entry's label, sign and date. */
    @Test
    public void balanceAndLogFromMine() {
        // A top-up of 100 and the purchase of forecast 1, which costs 18, leave 100 − 18 = 82.00.
        MoneySteps.signedIn("13960000101");
        AppHarness.topUp(100);
        buy(1);
        ActivityController<MainActivity> main = MoneySteps.main(3);
        View mine = main.get().getSupportFragmentManager().findFragmentByTag("我的").getView();
        // The balance on the "我的" tab arrives asynchronously, so the click on it waits for the
        // expected value.
        AppHarness.await(() -> text(mine, R.id.tv_balance).equals("82.00"));
        mine.findViewById(R.id.frag_balance).performClick();
        BalanceListActivity balance = Robolectric.buildActivity(BalanceListActivity.class,
                started(main.get(), BalanceListActivity.class)).setup().get();
        ListView list = balance.findViewById(R.id.listview);
        AppHarness.await(() -> balance.logs.size() == 2);
        assertEquals("余额: 82.00", text(balance, R.id.tv_balance));
        // Entries start at list position 1 and run newest first: the purchase made after the
        // recharge comes before it, with sign and two decimals.
        assertEquals("预测购买 -18.00", row(list, 1));
        assertEquals("充值 +100.00", row(list, 2));
        // Dates are shown as four-digit year, two-digit month and day, then a 24-hour time with
        // seconds.
        assertTrue(text(list.getChildAt(1), R.id.tv_date).matches("\\d{4}年\\d{2}月\\d{2}号 \\d{2}:\\d{2}:\\d{2}"));

        balance.findViewById(R.id.btn_recharge).performClick();
        started(balance, RechargeActivity.class);
    }

    /** The log comes ten at a time; showing the last row asks for the next page. */
    @Test
    public void logIsPaged() {
        MoneySteps.signedIn("13960000102");
        // Twelve top-ups of 1 to 12 give more entries than one page of ten holds.
        for (int i = 1; i <= 12; i++) {
            AppHarness.topUp(i);
        }
        BalanceListActivity balance = Robolectric.buildActivity(BalanceListActivity.class).setup().get();
        ListView list = balance.findViewById(R.id.listview);
        AppHarness.await(() -> balance.logs.size() == 10);
        // Newest first, so the first row is the last top-up, 12.
        assertEquals("充值 +12.00", row(list, 1));
        // Showing position 10, the last of the first page, asks for the next page, which brings
        // the remaining two.
        list.setSelection(10);
        AppHarness.await(() -> balance.logs.size() == 12);
    }

    /** A network error on the first load offers a retry; a refused next page is asked for again. */
    @Test
    public void failedLoadsAreAskedForAgain() {
        MoneySteps.signedIn("13960000103");
        for (int i = 1; i <= 12; i++) {
            AppHarness.topUp(i);
        }
        // Makes the next request to the log endpoint fail, so the first load ends in an error.
        AppHarness.server().failNext("/app/user/consulogs", 0);
        // not shown, so only the test binds the last row
        BalanceListActivity balance = Robolectric.buildActivity(BalanceListActivity.class).create().get();
        AppHarness.await(() -> AppHarness.texts(balance).contains("加载失败，点击重试"));
        // On the failed first load the loading view is hidden and the blank view offers a retry,
        // which a click on it starts.
        assertEquals(View.GONE, balance.loadingView.getVisibility());
        balance.blankView.performClick();
        AppHarness.await(() -> balance.logs.size() == 10);
        // This time the next-page request fails; the toast appears and the list keeps its ten
        // entries.
        AppHarness.server().failNext("/app/user/consulogs", 1);
        // Binding position 9, the last of ten, is what asks for the next page; binding it again
        // after the failure asks once more and brings the total to 12.
        balance.adapter.getView(9, null, balance.findViewById(R.id.listview));
        AppHarness.await(() -> "请求失败".equals(AppHarness.toast()));
        assertEquals(10, balance.logs.size());
        balance.adapter.getView(9, null, balance.findViewById(R.id.listview));
        AppHarness.await(() -> balance.logs.size() == 12);
    }

    /**
     * getChildAt counts only the children on screen, so the first visible position is subtracted
     * to reach the row for a list position.
     */
    private static String row(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        return text(row, R.id.tv_type) + " " + text(row, R.id.tv_money);
    }

    /** Buys the forecast through the app's ApiService as the list screens do: apply, then buy. */
    static void buy(int comId) {
        ApiService service = MyApp.getApi().getService();
        PostEntity<Object> post = AppHarness.post(new ApplyQuery(comId));
        // The transId returned by the apply step is required by the buy step, so the two calls
        // must run in this order; toBlocking().single() waits for each answer.
        int transId = service.applyBuyCp(post).toBlocking().single().body.transId;
        // The same envelope is reused, with only its body swapped for the buy query.
        post.body = new BuyQuery(comId, transId, 0);
        service.buyCp(post).toBlocking().single();
    }
}
