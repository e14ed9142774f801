/*
 * Robolectric tests of ForecastListActivity, the signed-in expert's own forecast list, run against
 * AppHarness's server. publish creates forecasts straight through ApiService rather than the UI,
 * and open builds the activity from the same intent the Mine tab sends. The tests drive the list
 * through ForecastFlows and check both the in-memory forecastList and the texts on the rows. The
 * paged test then reopens the screen to check that the server kept the changes.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.AddCpQuery;
import com.oblatix.footballlotterymaster.model.OperationCpQuery;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForecastListActivityTest {

    /** Publishes a paid forecast as the signed-in expert through the app's ApiService and returns its id. */
    static int publish(String title) {
        AddCpQuery query = new AddCpQuery();
        query.typeId = 3;
        query.title = title;
        query.content = title + "的正文";
        // The price goes out as the string "18", and the row later shows it as ¥18.0.
        query.price = "18";
        // tvFreeTime is set 86,400,000 ms, one day, after now.
        query.tvFreeTime = System.currentTimeMillis() + 86_400_000L;
        // toBlocking().single() waits for the one addCp response. The body is read as a map, and
        // its com_id number becomes the returned id that operateCp needs.
        return ((Number) ((Map<?, ?>) MyApp.getApi().getService().addCp(post(query)).toBlocking().single().body).get("com_id")).intValue();
    }

    private static <T> PostEntity<T> post(T body) {
        PostEntity<T> entity = AppHarness.post(body);
        return entity;
    }

    private static ActivityController<ForecastListActivity> open() {
        // the intent the Mine tab sends
        return Robolectric.buildActivity(ForecastListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ForecastListActivity.class));
    }

    private static String price(ListView list, String title) {
        return ((TextView) ForecastFlows.row(list, title).findViewById(R.id.tv_price)).getText().toString();
    }

    @Test
    public void networkErrorOnTheFirstPageShowsTheRetryView() {
        // AppHarness.server() is called before sign-in in each test. Here its returned server
        // makes the next /app/cps/me request fail.
        AppHarness.server();
        AppHarness.signIn("13800000105", "123456");
        AppHarness.server().failNext("/app/cps/me", 0);
        // setup runs create through visible, so the first page request goes out with the failure
        // already queued.
        ForecastListActivity a = open().setup().get();
        // The loading layout turning GONE marks the end of the failed load, and only then is the
        // retry text looked for.
        AppHarness.await(() -> a.loadingLayout.getVisibility() == View.GONE);
        assertTrue(AppHarness.texts(a).contains("加载失败，点击重试"));
    }

    @Test
    public void pagedListTakesOneOffTheShelfAndMakesOneFree() {
        AppHarness.server();
        AppHarness.signIn("13800000104", "123456");
        // eleven more of this expert's forecasts, all but the newest already off the shelf
        for (int i = 1; i <= 11; i++) {
            int comId = publish("我的预测" + i);
            if (i < 11) {
                // Operation 1 is what leads to the off-shelf label checked below. The i < 11 guard
                // skips forecast 11, so the newest one stays on the shelf.
                MyApp.getApi().getService().operateCp(post(new OperationCpQuery(1, comId))).toBlocking().single();
            }
        }
        ActivityController<ForecastListActivity> controller = open().create();
        ForecastListActivity a = controller.get();
        // one page while the screen isn't shown yet: the next page comes when the last row shows
        AppHarness.await(() -> a.forecastList.size() == 10);
        // The remaining lifecycle steps attach the list, so rows can be found by their texts.
        controller.start().postCreate(null).resume().visible();
        ListView list = (ListView) a.findViewById(R.id.listview);
        List<String> newest = AppHarness.texts(ForecastFlows.row(list, "我的预测11"));
        // The newest row must show the on-shelf label, the price 18 formatted as ¥18.0, and the
        // take-off and free buttons. The list's toString is the failure message.
        assertTrue(newest.toString(), newest.containsAll(List.of("已上架", "¥18.0", "下架", "免费")));
        assertTrue(AppHarness.texts(ForecastFlows.row(list, "我的预测10")).contains("已下架"));

        // Position 9 is the tenth and last row of the first page, and showing it brings in the
        // next page. After that the list must hold every forecast the server counts in totalCount.
        list.setSelection(9);
        AppHarness.await(() -> a.forecastList.size() > 10);
        assertEquals(a.totalCount, a.forecastList.size());

        ForecastFlows.tap(list, "我的预测11", R.id.btn_ban);
        // The list is newest first, so forecast 11 sits at index 0 and forecast 10 at index 1. The
        // waits watch those entries change after each tap's request.
        AppHarness.await(() -> a.forecastList.get(0).comState == 1);
        assertEquals("操作成功", AppHarness.toast());
        List<String> off = AppHarness.texts(ForecastFlows.row(list, "我的预测11"));
        // Once taken off, the row holds the off-shelf label and no text equal to the take-off
        // button's 下架, so that button is gone.
        assertTrue(off.toString(), off.contains("已下架") && !off.contains("下架"));
        ForecastFlows.tap(list, "我的预测10", R.id.btn_free);
        AppHarness.await(() -> a.forecastList.get(1).comPrice == 0);
        assertEquals("¥0.0", price(list, "我的预测10"));
        // Once free, the free button is hidden.
        assertEquals(View.GONE, ForecastFlows.row(list, "我的预测10").findViewById(R.id.btn_free).getVisibility());
        // The first screen is destroyed before reopening, so the second screen's rows come only
        // from a fresh load from the server.
        controller.pause().stop().destroy();

        // what the server kept
        ActivityController<ForecastListActivity> again = open().setup();
        ListView list2 = (ListView) again.get().findViewById(R.id.listview);
        assertTrue(AppHarness.texts(ForecastFlows.row(list2, "我的预测11")).contains("已下架"));
        assertEquals("¥0.0", price(list2, "我的预测10"));
        again.pause().stop().destroy();
    }
}
