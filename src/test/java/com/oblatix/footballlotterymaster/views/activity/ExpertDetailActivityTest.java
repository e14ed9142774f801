/*
 * Exercises the expert page opened the way the home list opens it, with an expert id and flag "0".
 * The page loads the expert and their forecasts, and it follows and unfollows. A tapped forecast
 * goes to the pay screen, the detail screen or the own-forecast screen, depending on sign-in,
 * purchase, balance and ownership. Every step waits for a text or a started Intent, because the
 * page fills in from server responses after setup. Server state lasts for the whole test, so a
 * second page for the same expert shows what the first page changed.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExpertDetailActivityTest {

    /** The intent the home expert rows send. */
    private static Intent expert(int id) {
        // The id is an int extra and the flag a String extra. Tests pick seeded experts by id: for
        // example, 101 has two forecasts.
        return new Intent(RuntimeEnvironment.getApplication(), ExpertDetailActivity.class).putExtra("id", id).putExtra("flag", "0");
    }

    /**
     * Runs the full create-start-resume setup, then polls until the given text is among the page's
     * texts, so callers get a page whose load has finished.
     */
    private static ExpertDetailActivity open(ActivityController<ExpertDetailActivity> controller, String shown) {
        ExpertDetailActivity a = controller.setup().get();
        AppHarness.await(() -> AppHarness.texts(a).contains(shown));
        return a;
    }

    /**
     * Peeking while waiting leaves the Intent in place. getNextStartedActivity then removes it, so
     * the next call sees the following Intent.
     */
    private static Intent next(ShadowActivity shadow) {
        AppHarness.await(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void showsTheExpertFollowsBuysAndUnfollows() {
        AppHarness.server();
        AppHarness.signUp("13940000101");
        AppHarness.signIn("13940000101", "123456");
        // A balance of 100 covers the 18.00 forecast, so the pay screen opens with flag "1". The
        // second test covers the "0" mode with no balance.
        AppHarness.topUp(100);
        ActivityController<ExpertDetailActivity> controller = Robolectric.buildActivity(ExpertDetailActivity.class, expert(101));
        ExpertDetailActivity a = open(controller, "英超焦点：曼城主场稳胜");
        List<String> texts = AppHarness.texts(a);
        assertTrue(texts.toString(), texts.containsAll(List.of("王大神", "专注英超十年，擅长让球盘", "近3天5中4", "&近30天40中29",
                "关注", "包周包月", "18.00")));
        assertEquals(2, a.forecasts.size());
        // The fan count before following is kept so the header can be checked against fans + 1
        // after the follow and fans again after the unfollow.
        int fans = a.expert.fans;

        a.findViewById(R.id.ll_follow).performClick();
        AppHarness.await(() -> AppHarness.texts(a).contains("已关注"));
        assertEquals(String.valueOf(fans + 1), ((android.widget.TextView) a.headerView.findViewById(R.id.tv_fans_no)).getText().toString());

        // a paid forecast: apply, pay with the balance, buy, then its detail opens
        ForecastFlows.tap(a.listView, "英超焦点：曼城主场稳胜", R.id.item);
        // A paid forecast that has not been bought opens the pay screen, not the detail.
        Intent pay = next(shadowOf(a));
        assertEquals(DetailsPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("flag"));
        DetailsPayActivity payScreen = Robolectric.buildActivity(DetailsPayActivity.class, pay).setup().get();
        payScreen.findViewById(R.id.tv_buy).performClick();
        // After buying, the detail Intent is recorded on the expert page a, not on the pay screen.
        Intent detail = next(shadowOf(a));
        assertEquals(ForecastDetailActivity.class.getName(), detail.getComponent().getClassName());
        ExpertForecast bought = detail.getParcelableExtra("expertForecast");
        assertEquals("曼城近5个主场全胜，对手客场防守薄弱。推荐：曼城胜。", bought.comContent);
        // The first page is destroyed before the same expert is opened again, so the second page's
        // state comes only from the server.
        controller.pause().stop().destroy();

        // what the server kept: the follow, and the forecast opens at once now
        ActivityController<ExpertDetailActivity> again = Robolectric.buildActivity(ExpertDetailActivity.class, expert(101));
        // Waiting for the followed label on a new page shows that the follow was stored on the
        // server.
        ExpertDetailActivity b = open(again, "已关注");
        assertEquals(fans + 1, b.expert.fans);
        ForecastFlows.row(b.listView, "英超焦点：曼城主场稳胜");
        ForecastFlows.tap(b.listView, "英超焦点：曼城主场稳胜", R.id.item);
        assertEquals(ForecastDetailActivity.class.getName(), next(shadowOf(b)).getComponent().getClassName());
        b.findViewById(R.id.ll_follow).performClick();
        // The unfollow is awaited through followText, and the header count returns to its starting
        // value.
        AppHarness.await(() -> b.followText.getText().toString().equals("关注"));
        assertEquals(String.valueOf(fans), ((android.widget.TextView) b.headerView.findViewById(R.id.tv_fans_no)).getText().toString());
        again.pause().stop().destroy();
    }

    @Test
    public void freeOwnAndShortOfMoneyForecasts() {
        AppHarness.server();
        // signed out: a free forecast opens at once; following asks to sign in
        ActivityController<ExpertDetailActivity> out = Robolectric.buildActivity(ExpertDetailActivity.class, expert(106));
        // Signed out, the free forecast of expert 106 opens its detail at once, and the Intent
        // carries the full content.
        ExpertDetailActivity a = open(out, "免费推荐：曼城让球分析");
        ForecastFlows.tap(a.listView, "免费推荐：曼城让球分析", R.id.item);
        Intent free = next(shadowOf(a));
        assertEquals(ForecastDetailActivity.class.getName(), free.getComponent().getClassName());
        assertEquals("免费分享：曼城让一球胜面较大。", ((ExpertForecast) free.getParcelableExtra("expertForecast")).comContent);
        a.findViewById(R.id.ll_follow).performClick();
        // Following needs an account, so the tap starts the login screen instead.
        assertEquals(LoginActivity.class.getName(), next(shadowOf(a)).getComponent().getClassName());
        out.pause().stop().destroy();

        // no money: the pay screen opens in its "recharge" mode
        AppHarness.signUp("13940000102");
        // A new account has no balance, so the paid forecast opens the pay screen with flag "0".
        AppHarness.signIn("13940000102", "123456");
        ActivityController<ExpertDetailActivity> poor = Robolectric.buildActivity(ExpertDetailActivity.class, expert(102));
        ExpertDetailActivity b = open(poor, "西甲：皇马客场不败");
        ForecastFlows.tap(b.listView, "西甲：皇马客场不败", R.id.item);
        Intent pay = next(shadowOf(b));
        assertEquals(DetailsPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("0", pay.getStringExtra("flag"));
        poor.pause().stop().destroy();

        // one's own page: no follow bar, and one's own forecast opens as one's own
        AppHarness.signIn("13800000106", "123456");
        ActivityController<ExpertDetailActivity> own = Robolectric.buildActivity(ExpertDetailActivity.class, expert(106));
        ExpertDetailActivity c = open(own, "免费推荐：曼城让球分析");
        assertEquals(View.GONE, c.findViewById(R.id.ll_bottom).getVisibility());
        ForecastFlows.tap(c.listView, "免费推荐：曼城让球分析", R.id.item);
        assertEquals(MyForecastDetailActivity.class.getName(), next(shadowOf(c)).getComponent().getClassName());
        own.pause().stop().destroy();
    }

    /** The toolbar fades in over the header's height in pixels: alpha is 2.5 × scrolled / height. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void toolbarFadesOverTheHeaderHeight() {
        AppHarness.server();
        ActivityController<ExpertDetailActivity> controller = Robolectric.buildActivity(ExpertDetailActivity.class, expert(103));
        ExpertDetailActivity a = open(controller, "德甲：拜仁主胜指数分析");
        // At xhdpi the header height is in pixels. Scrolling a tenth of it, for example 50 of 500,
        // gives an alpha of 2.5 × 50 / 500 = 0.25.
        int height = a.headerView.getHeight();
        assertTrue(height > 40);
        a.listView.scrollListBy(height / 10);
        // An always-true await is used only to let pending work run before the alpha is read.
        AppHarness.await(() -> true);
        // The first child's negated top is the distance the header has moved, which the formula
        // divides by the height.
        int scrolled = -a.listView.getChildAt(0).getTop();
        assertTrue(scrolled > 0);
        assertEquals(2.5f * scrolled / height, a.toolbarLayout.getAlpha(), 0.001f);
        controller.pause().stop().destroy();
    }

    /** A network error on the first load offers a retry; a refused next page is asked for again. */
    @Test
    public void failedLoadsAreAskedForAgain() {
        AppHarness.server();
        AppHarness.signIn("13800000105", "123456");
        // Ten more forecasts make this expert's list longer than a first page of ten, as the later
        // size checks of 10 and then 11 show.
        for (int i = 1; i <= 10; i++) {
            ForecastListActivityTest.publish("冷门" + i);
        }
        // Fails the next first-page request to this path. The later call with 1 fails the
        // following page's request instead.
        AppHarness.server().failNext("/app/cps/expert", 0);
        // not shown, so only the test binds the last row
        ExpertDetailActivity a = Robolectric.buildActivity(ExpertDetailActivity.class, expert(105)).create().get();
        AppHarness.await(() -> AppHarness.texts(a).contains("加载失败，点击重试"));
        // After the failure the loading view is hidden and the blank view offers a retry; clicking
        // it repeats the first-page load.
        assertEquals(View.GONE, a.loadingView.getVisibility());
        a.blankView.performClick();
        AppHarness.await(() -> a.forecasts.size() == 10);
        AppHarness.server().failNext("/app/cps/expert", 1);
        // Binding index 9, the tenth and last row, is what asks for the next page.
        a.forecastAdapter.getView(9, null, a.listView);
        AppHarness.await(() -> "请求失败".equals(AppHarness.toast()));
        // A refused next page keeps the ten rows. Binding the last row again asks for that page
        // once more and adds the eleventh row.
        assertEquals(10, a.forecasts.size());
        a.forecastAdapter.getView(9, null, a.listView);
        AppHarness.await(() -> a.forecasts.size() == 11);
    }
}
