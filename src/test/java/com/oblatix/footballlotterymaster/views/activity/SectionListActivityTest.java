/*
 * Tests the section forecast list in two uses. Opened from a home grid cell, it shows the
 * section's header, ads and forecasts and sells a paid forecast. Opened from a match preview with
 * preview_id and typeName extras, it lists related forecasts. Each navigation is followed by
 * waiting for the started intent with next and checking its target and extras. ForecastFlows.row
 * and tap find a row by title and click a view in it, and each controller is destroyed at the end
 * of its test.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class SectionListActivityTest {

    private static Intent next(ShadowActivity shadow) {
        // Starts follow asynchronous loads, so the wait uses peek, which leaves the intent queued,
        // and only then takes it.
        AppHarness.await(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    private static ListView list(SectionListActivity a) {
        return (ListView) a.findViewById(R.id.listview);
    }

    @Test
    public void sectionFromTheHomeGridShowsItsAdsAndBuysAForecast() {
        AppHarness.server();
        AppHarness.signUp("13940000301");
        AppHarness.signIn("13940000301", "123456");
        // 20 is shown on the pay screen before another purchase spends it.
        AppHarness.topUp(20);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) main.findViewById(R.id.index_gridView);
        AppHarness.await(() -> grid.getChildCount() >= 5);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the home's own first-run opening of the free zone
        }
        // Cell 0 opens the section whose header texts are checked below.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent open = next(shadowOf(main));
        assertEquals(SectionListActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<SectionListActivity> controller = Robolectric.buildActivity(SectionListActivity.class, open).setup();
        SectionListActivity a = controller.get();
        ForecastFlows.row(list(a), "西甲：皇马客场不败");
        assertTrue(AppHarness.texts(a).containsAll(List.of("竞彩足球", "竞彩胜平负与让球推荐", "李球王", "4连红")));
        // The ad pager is the first child of adBelowView. Its pages appear once the ads load, and
        // a tap starts a page with the ad's url.
        ViewPager ads = (ViewPager) ((ViewGroup) a.findViewById(R.id.adBelowView)).getChildAt(0);
        AppHarness.await(() -> ads.getChildCount() > 0);
        ads.getChildAt(0).performClick();
        assertEquals("http://www.share.example/gw/jc.html", next(shadowOf(a)).getStringExtra("url"));

        // a paid forecast: apply, pay with the balance, buy, then its detail opens
        ForecastFlows.tap(list(a), "西甲：皇马客场不败", R.id.item);
        Intent pay = next(shadowOf(a));
        assertEquals(DetailsPayActivity.class.getName(), pay.getComponent().getClassName());
        // TYPE_KEY tells the pay screen it is selling a section forecast.
        assertEquals(DetailsPayActivity.SECTION_KEY, pay.getStringExtra(DetailsPayActivity.TYPE_KEY));
        DetailsPayActivity payScreen = Robolectric.buildActivity(DetailsPayActivity.class, pay).setup().get();
        AppHarness.await(() -> AppHarness.texts(payScreen).contains("可用余额：20.0熊猫币"));
        // the balance spent on another forecast before the buy: the server's refusal is shown
        BalanceListActivityTest.buy(4);
        payScreen.findViewById(R.id.tv_buy).performClick();
        AppHarness.await(() -> "余额不足请充值".equals(AppHarness.toast()));
        // After the top-up the forecast is tapped again for a new pay screen. This time the buy
        // succeeds, and the detail's start is recorded on the section list.
        AppHarness.topUp(100);
        ForecastFlows.tap(list(a), "西甲：皇马客场不败", R.id.item);
        pay = next(shadowOf(a));
        Robolectric.buildActivity(DetailsPayActivity.class, pay).setup().get().findViewById(R.id.tv_buy).performClick();
        Intent detail = next(shadowOf(a));
        assertEquals(ForecastDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the forecast as a parcelable extra, content included once bought.
        assertEquals("皇马客场战绩稳定，对手伤病较多。推荐：皇马胜或平。", ((ExpertForecast) detail.getParcelableExtra("expertForecast")).comContent);

        // bought: the next tap opens it at once
        ForecastFlows.tap(list(a), "西甲：皇马客场不败", R.id.item);
        // Once bought, a tap skips the pay screen.
        assertEquals(ForecastDetailActivity.class.getName(), next(shadowOf(a)).getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void relatedForecastsOfAMatchPreview() {
        AppHarness.server();
        // Errors RxJava hands to its global handler are collected here. The empty list asserted
        // below shows none occurred while the related list loaded and opened.
        List<Throwable> swallowed = new ArrayList<>();
        // RxJava refuses to register a second error handler, so any earlier one is cleared first.
        RxJavaPlugins.getInstance().reset();
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                swallowed.add(e);
            }
        });
        try {
            // the intent the match preview rows send
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionListActivity.class)
                    .putExtra("preview_id", 1).putExtra("typeName", "相关推荐");
            ActivityController<SectionListActivity> controller = Robolectric.buildActivity(SectionListActivity.class, intent).setup();
            SectionListActivity a = controller.get();
            ForecastFlows.row(list(a), "免费推荐：曼城让球分析");
            assertTrue(AppHarness.texts(a).containsAll(List.of("相关推荐", "英超焦点：曼城主场稳胜")));
            ForecastFlows.tap(list(a), "免费推荐：曼城让球分析", R.id.item);
            Intent detail = next(shadowOf(a));
            assertEquals("免费分享：曼城让一球胜面较大。", ((ExpertForecast) detail.getParcelableExtra("expertForecast")).comContent);
            assertEquals(List.of(), swallowed);
            controller.pause().stop().destroy();
        } finally {
            // Reset again so the collecting handler does not outlive this test.
            RxJavaPlugins.getInstance().reset();
        }
    }

    /** The related forecasts fail on the network: the retry view replaces the spinner and a tap loads them. */
    @Test
    public void relatedForecastsOfAMatchPreviewAfterANetworkError() {
        // The first forecomlist request fails with failure kind 0, which gives the retry view.
        AppHarness.server().failNext("/app/fore/forecomlist", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SectionListActivity.class)
                .putExtra("preview_id", 1).putExtra("typeName", "相关推荐");
        ActivityController<SectionListActivity> controller = Robolectric.buildActivity(SectionListActivity.class, intent).setup();
        SectionListActivity a = controller.get();
        AppHarness.await(() -> AppHarness.texts(a).contains("加载失败，点击重试"));
        assertEquals(View.GONE, a.loadingView.getVisibility());
        // Tapping the retry view reloads, and the blank view is hidden once the rows arrive.
        a.blankView.performClick();
        ForecastFlows.row(list(a), "免费推荐：曼城让球分析");
        assertEquals(View.GONE, a.blankView.getVisibility());
        controller.pause().stop().destroy();
    }
}
