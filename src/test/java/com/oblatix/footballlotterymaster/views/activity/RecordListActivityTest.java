/*
 * Tests the withdrawal record list. A helper seeds a new account with withdrawals through the API
 * service. The list is then opened either from the cashing screen or on its own, and its paging is
 * driven by scrolling or by binding the last row. Failures injected on the harness server check
 * the retry view and the re-request of a refused page. Pages hold ten records, so 11 withdrawals
 * give a second page of one, and 21 give a third.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.server;
import static com.oblatix.footballlotterymaster.AppHarness.signIn;
import static com.oblatix.footballlotterymaster.AppHarness.signUp;
import static com.oblatix.footballlotterymaster.AppHarness.texts;
import static com.oblatix.footballlotterymaster.AppHarness.toast;
import static com.oblatix.footballlotterymaster.AppHarness.topUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.WithdrawalQuery;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordListActivityTest {

    /** A new account with that many withdrawals, the first of 150 and the others of 100. */
    private static void withdrawals(String phone, int count) {
        server();
        signUp(phone);
        signIn(phone, "123456");
        // The top-up covers every withdrawal with 100 to spare. For 11 withdrawals that is 1200
        // against 150 + 10 × 100 = 1150.
        topUp(100 * count + 100);
        for (int i = 0; i < count; i++) {
            PostEntity<WithdrawalQuery> entity = AppHarness.post(new WithdrawalQuery("pay@example.com", i == 0 ? "150" : "100"));
            // Each submission must return retCode 0, so a refused withdrawal fails the setup
            // instead of the list checks.
            assertEquals(0, MyApp.getApi().getService().submitWithdrawal(entity).toBlocking().single().header.retResult.retCode);
        }
    }

    @Test
    public void pagesMyWithdrawalsFromTheCashingScreen() {
        withdrawals("13950001501", 11);

        CashingActivity cashing = Robolectric.buildActivity(CashingActivity.class).setup().get();
        // saveTv on the cashing screen starts the record list, which is built from the intent it
        // recorded.
        cashing.findViewById(R.id.saveTv).performClick();
        RecordListActivity records = Robolectric.buildActivity(RecordListActivity.class,
                shadowOf(cashing).getNextStartedActivity()).setup().get();
        ListView list = records.findViewById(R.id.listview);
        await(() -> records.records.size() >= 10);
        // The first page must be in before the scroll, or there is no last row to trigger the next
        // page.
        list.setSelection(list.getCount() - 1); // the last row asks for the next page
        // The eleventh record arrives as the whole second page.
        await(() -> records.records.size() == 11);
        assertTrue(texts(records).contains("提现记录"));
        list.setSelection(0);
        await(() -> list.getFirstVisiblePosition() == 0);
        // Newest first: the top row is a 100 withdrawal, shown negative and pending review. The
        // first withdrawal, of 150, ends up last at index 10.
        assertTrue(texts(list.getChildAt(0)).contains("-100.0"));
        assertTrue(texts(list.getChildAt(0)).contains("待审核"));
        assertEquals(150, records.records.get(10).amount, 0);
    }

    /** A network error on the first load offers a retry; a refused next page is asked for again. */
    @Test
    public void failedLoadsAreAskedForAgain() {
        withdrawals("13950001502", 21);
        // The second argument of failNext picks how the next request to this path fails. Here 0
        // gives the network error view, and 1 below gives the 请求失败 toast.
        server().failNext("/app/user/withdrawals", 0);
        // not shown, so only the test binds the last row
        RecordListActivity records = Robolectric.buildActivity(RecordListActivity.class).create().get();
        await(() -> texts(records).contains("加载失败，点击重试"));
        // The spinner is hidden once the retry view shows.
        assertEquals(View.GONE, records.loadingView.getVisibility());
        // Tapping the retry view loads the first page again.
        records.blankView.performClick();
        await(() -> records.records.size() == 10);
        server().failNext("/app/user/withdrawals", 1);
        // Binding row 9, the last of the first page, is what asks for the next page.
        records.adapter.getView(9, null, records.findViewById(R.id.listview));
        await(() -> "请求失败".equals(toast()));
        // The refused page adds nothing. Binding row 9 again requests the same page once more, and
        // this time it succeeds.
        assertEquals(10, records.records.size());
        records.adapter.getView(9, null, records.findViewById(R.id.listview));
        await(() -> records.records.size() == 20);
    }
}
