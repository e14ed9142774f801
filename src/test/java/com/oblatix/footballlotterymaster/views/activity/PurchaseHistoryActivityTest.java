/*
 * Tests the purchase records screen, whose records come from applying to buy forecasts, which
 * leaves each record unpaid. One test opens the screen from the mine tab and pays the record the
 * balance covers. It is refused the dearer one and sent to recharge, then deletes a record and
 * checks the deletion survives a reopen. The other test fails the first load and retries through
 * the blank layout, then fails a page request and checks that binding the last row again asks once
 * more. Rows are built through the adapter directly, so binding the last row is what requests the
 * next page.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.views.activity.MoneySteps.started;
import static com.oblatix.footballlotterymaster.views.activity.MoneySteps.text;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.ApplyQuery;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryActivityTest {

    /** Mine → 消费记录: pay an unpaid record (paid dialog, then view), one the balance can't cover (short dialog → recharge), delete one. */
    @Test
    public void payViewAndDeleteRecordsFromMine() {
        MoneySteps.signedIn("13960000501");
        // A top-up of 18 covers exactly the first forecast's price, so paying it leaves 0.00 and
        // the 28 one cannot be paid.
        AppHarness.topUp(18);
        apply(1); // 18
        apply(2); // 28, listed first
        ActivityController<MainActivity> main = MoneySteps.main(3);
        // The record entry on the 我的 fragment starts the screen, and started() picks that intent
        // out of anything else MainActivity started.
        main.get().getSupportFragmentManager().findFragmentByTag("我的").getView().findViewById(R.id.item_record).performClick();
        PurchaseHistoryActivity history = Robolectric.buildActivity(PurchaseHistoryActivity.class,
                started(main.get(), PurchaseHistoryActivity.class)).setup().get();
        AppHarness.await(() -> history.records.size() == 2);
        // Row 1 is forecast 1, priced 18, because the later application is listed first.
        assertEquals("待支付", text(row(history, 1), R.id.tv_state));

        row(history, 1).findViewById(R.id.btn_pay).performClick();
        // Paying opens the success dialog with the amount and new balance, and the row gains its
        // view button.
        View paid = dialog(history, "PaySucceedFragment");
        assertEquals("扣款18.00元。", text(paid, R.id.tv_title));
        assertEquals("当前余额:0.00元", text(paid, R.id.tv_subtitle));
        assertEquals(View.VISIBLE, row(history, 1).findViewById(R.id.btn_view).getVisibility());
        paid.findViewById(R.id.btn_view).performClick();
        assertEquals(1, started(history, ForecastDetailActivity.class).getIntExtra("id", 0));

        row(history, 0).findViewById(R.id.btn_pay).performClick();
        View shortOf = dialog(history, "PayFailedFragment");
        // Both texts are compared after trim(), so surrounding spaces don't matter.
        assertEquals("本次需支付28.00元", text(shortOf, R.id.tv_title).trim());
        assertEquals("余额仅剩0.00元", text(shortOf, R.id.tv_subtitle).trim());
        shortOf.findViewById(R.id.btn_recharge).performClick();
        started(history, RechargeActivity.class);

        // A delete needs the dialog's positive button. The record then leaves the list, and a
        // reopen from the server must show only forecast 2's record.
        row(history, 1).findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.await(() -> history.records.size() == 1);
        PurchaseHistoryActivity reopened = Robolectric.buildActivity(PurchaseHistoryActivity.class).setup().get();
        AppHarness.await(() -> reopened.records.size() == 1);
        assertEquals(2, reopened.records.get(0).comId);
    }

    /** A network error on the first load offers a retry; a refused next page is asked for again. */
    @Test
    public void failedLoadsAreAskedForAgain() {
        AppHarness.server();
        AppHarness.signIn("13800000104", "123456");
        // Ten existing forecast ids plus eleven new ones make 21 distinct forecasts, so the
        // records span three pages of ten.
        List<Integer> paid = new ArrayList<>(List.of(1, 2, 3, 4, 5, 6, 7, 10, 11, 12));
        for (int i = 1; i <= 11; i++) {
            paid.add(ForecastListActivityTest.publish("法甲：再看巴黎" + i));
        }
        // The publishing account is signed in first; a fresh account then applies for all 21.
        MoneySteps.signedIn("13960000502");
        for (int comId : paid) {
            apply(comId); // 21 unpaid records
        }
        // The first /app/cp/trans request fails, so the screen must show its retry text and hide
        // the loading layout.
        AppHarness.server().failNext("/app/cp/trans", 0);
        // not shown, so only the test binds the last row
        PurchaseHistoryActivity history = Robolectric.buildActivity(PurchaseHistoryActivity.class).create().get();
        AppHarness.await(() -> AppHarness.texts(history).contains("加载失败，点击重试"));
        assertEquals(View.GONE, history.loadingLayout.getVisibility());
        // A tap on the blank layout retries and loads the first ten.
        history.blankLayout.performClick();
        AppHarness.await(() -> history.records.size() == 10);
        // The page-two request is now failed with argument 1, which the screen must report as a
        // 请求失败 toast while keeping its ten records.
        AppHarness.server().failNext("/app/cp/trans", 1);
        row(history, 9);
        AppHarness.await(() -> "请求失败".equals(AppHarness.toast()));
        assertEquals(10, history.records.size());
        // Binding the last row again asks for page two once more, which now succeeds and brings
        // the list to 20.
        row(history, 9);
        AppHarness.await(() -> history.records.size() == 20);
    }

    private static View row(PurchaseHistoryActivity history, int position) {
        ListView list = history.findViewById(R.id.listview);
        // The row is bound with no convertView, so each call builds a fresh row without the list
        // showing it.
        return list.getAdapter().getView(position, null, list);
    }

    private static View dialog(PurchaseHistoryActivity history, String tag) {
        AppHarness.await(() -> history.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // The cast assumes the tag names a DialogFragment, and its view is the dialog's content.
        return ((DialogFragment) history.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** Applies to buy the forecast as the list screens do; this leaves an unpaid record. */
    private static void apply(int comId) {
        PostEntity<ApplyQuery> post = AppHarness.post(new ApplyQuery(comId));
        // The response is ignored; single() blocks until the server has recorded the application.
        MyApp.getApi().getService().applyBuyCp(post).toBlocking().single();
    }
}
