/*
 * Exercises the home tab of MainActivity under Robolectric: the header banners and grids, the
 * paged feed with pull to refresh, opening free, paid, own and voucher-paid forecasts, the guess
 * panel and its dialog, the new-user red bag, grid cell reuse and date formatting from many
 * threads. Most tests sign up and sign in a fresh account against the AppHarness server before
 * Tabs.start, so balances and purchases never carry over between tests. Screens started by taps
 * are read back with Tabs.opened from Robolectric's started-activity queue, and some are then
 * built from that intent to continue the flow. The After method closes the main screen, so each
 * test starts its own.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import static com.oblatix.footballlotterymaster.AppHarness.advance;
import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.server;
import static com.oblatix.footballlotterymaster.AppHarness.signIn;
import static com.oblatix.footballlotterymaster.AppHarness.signUp;
import static com.oblatix.footballlotterymaster.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.footballlotterymaster.model.ExpertForecast;
import com.oblatix.footballlotterymaster.model.RechargeQuery;
import com.oblatix.footballlotterymaster.views.activity.DetailsPayActivity;
import com.oblatix.footballlotterymaster.views.activity.ExpertDetailActivity;
import com.oblatix.footballlotterymaster.views.activity.ForecastDetailActivity;
import com.oblatix.footballlotterymaster.views.activity.GuessMoreActivity;
import com.oblatix.footballlotterymaster.views.activity.MainActivity;
import com.oblatix.footballlotterymaster.views.activity.MyForecastDetailActivity;
import com.oblatix.footballlotterymaster.views.activity.NewUserGiftActivity;
import com.oblatix.footballlotterymaster.views.activity.RechargeActivity;
import com.oblatix.footballlotterymaster.views.activity.SectionListActivity;
import com.oblatix.footballlotterymaster.views.activity.WebViewActivity;
import com.oblatix.xiongmaocaiqiu.R;

import java.time.Duration;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    /**
     * Tears the controller down even after a failed assertion, so a later test never finds a
     * MainActivity left open.
     */
    @After
    public void close() {
        Tabs.close();
    }

    /** Job 3: the home tab's header, its taps, the paged feed and pull to refresh. */
    @Test
    public void homeTab() {
        MainActivity main = Tabs.start();
        // Checked before any wait, so the red bag must be visible as soon as setup returns.
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_red_bag).getVisibility());
        View screen = main.getWindow().getDecorView();
        await(() -> texts(screen).containsAll(java.util.Arrays.asList("赵盘口", "陈冷门", "亚盘", "英超曼城能否战胜伯恩茅斯？")));
        // Advances the clock one second so the delayed welcome text has been shown; a prefix match
        // accepts whatever text follows it.
        advance(Duration.ofSeconds(1));
        assertTrue(texts(screen).stream().anyMatch(t -> t.startsWith("欢迎使用熊猫猜球")));

        // pages returns the ViewPager inside the banner container: its first page opens an
        // expert's details and its second a web page.
        pages(main, R.id.adViewPager).getChildAt(0).performClick();
        assertEquals(101, Tabs.opened(main, ExpertDetailActivity.class).getIntExtra("id", 0));
        pages(main, R.id.adViewPager).getChildAt(1).performClick();
        assertEquals("http://www.share.example/gw/guide.html", Tabs.opened(main, WebViewActivity.class).getStringExtra("url"));
        pages(main, R.id.adBelowView).getChildAt(0).performClick();
        assertEquals("http://www.share.example/gw/guess.html", Tabs.opened(main, WebViewActivity.class).getStringExtra("url"));

        // Grid cell 1 leads to type_id 2; click passes the position as both position and row id.
        click((GridView) main.findViewById(R.id.index_gridView), 1);
        assertEquals(2, Tabs.opened(main, SectionListActivity.class).getIntExtra("type_id", 0));
        main.findViewById(R.id.rel_four).performClick();
        assertEquals(104, Tabs.opened(main, ExpertDetailActivity.class).getIntExtra("id", 0));
        click((GridView) main.findViewById(R.id.expert_gridView), 3);
        assertEquals(105, Tabs.opened(main, ExpertDetailActivity.class).getIntExtra("id", 0));

        // The folk-master names only appear after ll_more is tapped, so the wait covers that extra
        // load.
        main.findViewById(R.id.ll_more).performClick();
        await(() -> texts(screen).containsAll(java.util.Arrays.asList("刘稳胆", "民间老张", "野路子小李")));
        click((GridView) main.findViewById(R.id.folkmaster_gridView), 0);
        assertEquals(201, Tabs.opened(main, ExpertDetailActivity.class).getIntExtra("id", 0));

        ListView feed = main.findViewById(R.id.listview);
        // rows removes two headers and a footer, so a first page of ten forecasts gives a count of
        // 13 and a result of 10.
        assertEquals(10, rows(feed));
        // Selecting the last item brings the footer on screen, which triggers the next page; the
        // wait ends once more than ten rows are listed.
        feed.setSelection(feed.getCount() - 1);
        await(() -> rows(feed) > 10);

        // Back at the top, onRefresh is called directly in place of a pull gesture.
        feed.setSelection(0);
        IndexFragment home = (IndexFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
        home.onRefresh();
        // A refresh drops the feed back to a first page of ten rows, so paging starts over.
        await(() -> rows(feed) == 10);
        // The refresh also closes the folk-master section that ll_more opened earlier.
        assertEquals(View.GONE, main.findViewById(R.id.ll_folkmaster).getVisibility());
    }

    /** Job 4: a free forecast opens at once; a paid one goes through the pay screen and the buy call. */
    @Test
    public void openForecastFromFeed() {
        // Touches the harness server before any account call is made.
        server();
        signUp("13910000401");
        signIn("13910000401", "123456");
        // The top-up of 100 covers the price of 18 checked below; a freshly signed-up account
        // would have nothing to pay with.
        AppHarness.topUp(100);
        signIn("13910000401", "123456");
        MainActivity main = Tabs.start();
        ListView feed = main.findViewById(R.id.listview);
        await(() -> rows(feed) > 0);

        // A free forecast goes straight to ForecastDetailActivity with the whole ExpertForecast
        // parcelled in, content included.
        ExpertForecast free = open(main, feed, "免费推荐：曼城让球分析", ForecastDetailActivity.class).getParcelableExtra("expertForecast");
        assertEquals("免费分享：曼城让一球胜面较大。", free.comContent);

        // A paid forecast opens DetailsPayActivity instead, with flag "1" and price 18.0; a delta
        // of 0 demands the exact double.
        Intent pay = open(main, feed, "英超焦点：曼城主场稳胜", DetailsPayActivity.class);
        assertEquals("1", pay.getStringExtra("flag"));
        assertEquals(18.0, pay.getDoubleExtra("price", 0), 0);
        // The pay screen is built from the captured intent; the detail screen it starts is then
        // read through main's shadow, which sees it.
        DetailsPayActivity payScreen = Robolectric.buildActivity(DetailsPayActivity.class, pay).setup().get();
        payScreen.findViewById(R.id.tv_buy).performClick();
        // The buy call is asynchronous, so the test waits until a started screen is queued before
        // reading it.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        ExpertForecast bought = Tabs.opened(main, ForecastDetailActivity.class).getParcelableExtra("expertForecast");
        assertTrue(bought.comContent.contains("推荐：曼城胜"));

        // Once bought, the same row opens the detail screen directly, with no pay step.
        open(main, feed, "英超焦点：曼城主场稳胜", ForecastDetailActivity.class);
    }

    /**
     * Opening a forecast, the other branches: one's own opens in MyForecastDetailActivity; a short
     * balance gets no further than the pay screen's refusal; a free-view voucher pays instead.
     */
    @Test
    public void openOwnForecastOrPayWithVoucher() {
        server();
        // This account wrote the free forecast, so its own row must route to
        // MyForecastDetailActivity.
        signIn("13800000106", "123456");
        MainActivity own = Tabs.start();
        ListView ownFeed = own.findViewById(R.id.listview);
        await(() -> rows(ownFeed) > 0);
        open(own, ownFeed, "免费推荐：曼城让球分析", MyForecastDetailActivity.class);
        // Closed before the accounts switch so the next MainActivity starts fresh under the new
        // sign-in.
        Tabs.close();

        // The new account has a zero balance, which makes the pay screen refuse below.
        signUp("13910000402");
        signIn("13910000402", "123456");
        MainActivity main = Tabs.start();
        ListView feed = main.findViewById(R.id.listview);
        await(() -> rows(feed) > 0);
        DetailsPayActivity payScreen = Robolectric.buildActivity(DetailsPayActivity.class,
                open(main, feed, "西甲：皇马客场不败", DetailsPayActivity.class)).setup().get();
        payScreen.findViewById(R.id.tv_buy).performClick();
        // The refusal is only a toast: peekNextStartedActivity returning null shows no screen was
        // started.
        assertEquals("余额不足请充值", AppHarness.toast());
        assertNull(shadowOf(main).peekNextStartedActivity());

        // receiveFavour is called directly on the app's ApiService and blocked on, so the voucher
        // exists before the pay screen is built a second time.
        PostEntity<Void> claim = AppHarness.post(null);
        MyApp.getApi().getService().receiveFavour(claim).toBlocking().single();
        DetailsPayActivity withVoucher = Robolectric.buildActivity(DetailsPayActivity.class,
                open(main, feed, "西甲：皇马客场不败", DetailsPayActivity.class)).setup().get();
        // The cost line reads 0 only once the rebuilt pay screen has loaded the voucher, hence the
        // wait.
        await(() -> texts(withVoucher).contains("本次花费：0熊猫币"));
        withVoucher.findViewById(R.id.tv_buy).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        ExpertForecast bought = Tabs.opened(main, ForecastDetailActivity.class).getParcelableExtra("expertForecast");
        assertTrue(bought.comContent.contains("推荐：皇马胜或平"));
    }

    /**
     * Job 5: a bet of 30 on answer A: placed once, the balance drops, the panel reloads with the
     * count; a bet whose request fails says so.
     */
    @Test
    public void guessPanel() {
        server();
        signUp("13910000501");
        signIn("13910000501", "123456");
        AppHarness.topUp(100);
        signIn("13910000501", "123456");
        MainActivity main = Tabs.start();
        View screen = main.getWindow().getDecorView();
        await(() -> texts(screen).contains("英超曼城能否战胜伯恩茅斯？"));
        // Answer A's button shows its odds of 1.85 on a second line.
        assertTrue(texts(screen).contains("能\n(1.85)"));
        // The bar's value before any bet, compared after the panel reloads.
        int before = ((ProgressBar) main.findViewById(R.id.progressBar1)).getProgress();

        // The next guess request fails, so the first dialog's bet takes the error path.
        server().failNext("/app/guess/userGuess", 0);
        View failed = guessDialog(main, R.id.tv_answer_a);
        failed.findViewById(R.id.btn_thirty).performClick();
        failed.findViewById(R.id.btn_pay).performClick();
        await(() -> "竞猜失败,请重试!".equals(AppHarness.toast()));

        // A second dialog opened after the failure places the same bet successfully.
        View dialog = guessDialog(main, R.id.tv_answer_a);
        dialog.findViewById(R.id.btn_thirty).performClick();
        // Worked: 30 × 1.85 = 55.5, shown with two decimals as 55.50.
        assertEquals("猜中预计奖励：55.50熊猫币", ((TextView) dialog.findViewById(R.id.tv_income)).getText().toString());
        dialog.findViewById(R.id.btn_pay).performClick();
        await(() -> "竞猜成功！".equals(AppHarness.toast()));
        // The bar grows once the reloaded count arrives; a bar already at 100 cannot grow, and the
        // wait accepts that.
        await(() -> ((ProgressBar) main.findViewById(R.id.progressBar1)).getProgress() > before || before == 100);

        // The dialog for answer B is opened only to read the balance: 100 topped up less the one
        // bet of 30 leaves 70.0, so the failed bet took nothing.
        TextView balance = guessDialog(main, R.id.tv_answer_b).findViewById(R.id.tv_balance);
        assertEquals("请选择熊猫币数量(当前可用熊猫币70.0)", balance.getText().toString());
    }

    /**
     * The bet rules: a bet placed on the more-guesses screen (over a home tab that had its own
     * dialog opened before) is placed once; a bet above the balance goes to recharge instead.
     */
    @Test
    public void guessBetPlacedOnceOrRecharge() {
        server();
        signUp("13910000502");
        signIn("13910000502", "123456");
        AppHarness.topUp(100);
        signIn("13910000502", "123456");
        MainActivity main = Tabs.start();
        await(() -> texts(main.getWindow().getDecorView()).contains("更多竞猜"));
        // The home dialog is opened and cancelled first, so a GuessDialog has already existed over
        // main before another screen places its bet.
        guessDialog(main, R.id.tv_answer_a).findViewById(R.id.btn_cancel).performClick();

        main.findViewById(R.id.tv_guess_more).performClick();
        // GuessMoreActivity is built from the intent the tap on tv_guess_more queued.
        GuessMoreActivity more = Robolectric.buildActivity(GuessMoreActivity.class, Tabs.opened(main, GuessMoreActivity.class)).setup().get();
        await(() -> ((ListView) more.findViewById(R.id.listview)).getChildCount() > 0);
        Tabs.row(more.findViewById(R.id.listview), "英超曼城能否战胜伯恩茅斯？").findViewById(R.id.tv_answer_b).performClick();
        // An await whose condition is already true, used as in the other steps here before reading
        // views a click has just changed; only then is the dialog looked up by tag.
        await(() -> true);
        View dialog = ((DialogFragment) more.getSupportFragmentManager().findFragmentByTag("GuessDialog")).getView();
        dialog.findViewById(R.id.btn_ten).performClick();
        dialog.findViewById(R.id.btn_pay).performClick();
        await(() -> "竞猜成功！".equals(AppHarness.toast()));
        // Worked: 100 − 10 = 90.0, so the bet was taken exactly once although two screens had
        // shown a guess dialog.
        assertEquals(90.0, Tabs.balance(), 0);

        View home = guessDialog(main, R.id.tv_answer_a);
        // A bet of 100 is more than the 90 left, so pay refuses and starts RechargeActivity
        // instead.
        home.findViewById(R.id.btn_hundred).performClick();
        home.findViewById(R.id.btn_pay).performClick();
        // No wait: the refusal toast is already there when the click returns.
        assertEquals("当前余额不足，请充值", ShadowToast.getTextOfLatestToast());
        Tabs.opened(main, RechargeActivity.class);
        // The balance is still 90.0, so the refused bet took nothing.
        assertEquals(90.0, Tabs.balance(), 0);
    }

    /**
     * Job 6: the red bag shows while the new-user gift is open to the user; a tap shows the coupon,
     * "use" opens the gift; once the gift is bought a refresh hides the red bag.
     */
    @Test
    public void newUserRedBag() {
        server();
        signUp("13910000601");
        signIn("13910000601", "123456");
        MainActivity main = Tabs.start();
        View redBag = main.findViewById(R.id.img_red_bag);
        // The red bag's visibility for a signed-in new user is settled asynchronously, hence the
        // wait.
        await(() -> redBag.getVisibility() == View.VISIBLE);
        redBag.performClick();
        // The tap shows a plain dialog, reached through ShadowDialog; its btn_use opens the gift
        // screen and dismisses that dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_use).performClick();
        Tabs.opened(main, NewUserGiftActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ListView feed = main.findViewById(R.id.listview);
        // The feed's scroll listener is taken from the list's shadow and called by hand in place
        // of a finger scroll.
        AbsListView.OnScrollListener scroll = shadowOf(feed).getOnScrollListener();
        scroll.onScrollStateChanged(feed, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // While a scroll is under way the red bag slides right, so translationX is above 0 within
        // a second.
        advance(Duration.ofSeconds(1));
        assertTrue(redBag.getTranslationX() > 0);
        // Back at idle it returns to 0 within the two seconds advanced here.
        scroll.onScrollStateChanged(feed, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        advance(Duration.ofSeconds(2));
        assertEquals(0, redBag.getTranslationX(), 0);

        // The gift is bought through the ApiService rather than the UI: the novice pack order is
        // generated, and the server marks its packs_no paid.
        PostEntity<RechargeQuery> gift = AppHarness.post(new RechargeQuery(1, 0, 68));
        server().markPaid(MyApp.getApi().getService().generateNovicePack(gift).toBlocking().single().body.packs_no);
        feed.setSelection(0);
        ((IndexFragment) main.getSupportFragmentManager().findFragmentByTag("首页")).onRefresh();
        // After the refresh the gift is no longer open to this user, so the red bag is hidden.
        await(() -> redBag.getVisibility() == View.GONE);
    }

    /** The folk-master grid redraws each cell whole: a new order shows no other master's streak. */
    @Test
    public void folkGridRedrawsEachCell() {
        server();
        signUp("13910000301");
        signIn("13910000301", "123456");
        MainActivity main = Tabs.start();
        GridView folk = main.findViewById(R.id.folkmaster_gridView);
        main.findViewById(R.id.ll_more).performClick();
        await(() -> texts(folk).contains("野路子小李"));
        // The first cell's name before the follow, used to detect the new order.
        String first = firstName(folk);
        // Following expert 203 changes the folk-master order; the finally block unfollows so the
        // follow state is restored even if an assertion fails.
        Tabs.follow(203, 1);
        try {
            ((ListView) main.findViewById(R.id.listview)).setSelection(0);
            ((IndexFragment) main.getSupportFragmentManager().findFragmentByTag("首页")).onRefresh();
            main.findViewById(R.id.ll_more).performClick();
            // Three cells and a different first name show the grid was drawn again in the new
            // order.
            await(() -> folk.getChildCount() == 3 && !firstName(folk).equals(first));
            // Only one cell may show the streak label; a reused cell that kept an old value would
            // show it twice.
            assertEquals(1, texts(folk).stream().filter("3连红"::equals).count());
        } finally {
            Tabs.follow(203, 2);
        }
    }

    /** Taps the feed row of the forecast and returns the screen it starts, checked to be of the class. */
    private static Intent open(MainActivity main, ListView feed, String title, Class<?> screen) {
        // The started screen can be queued after the click returns, so the wait comes before
        // Tabs.opened reads it.
        Tabs.row(feed, title).findViewById(R.id.item).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return Tabs.opened(main, screen);
    }

    /** An expert cell reused for another expert shows no badge or streak that expert does not have. */
    @Test
    public void expertGridCellReusedForAnotherExpert() {
        MainActivity main = Tabs.start();
        GridView grid = main.findViewById(R.id.expert_gridView);
        await(() -> texts(grid).contains("张指数"));
        // The fragment's own list is read here, so the change below is what the adapter draws.
        List<Expert> experts = ((IndexFragment) main.getSupportFragmentManager().findFragmentByTag("首页")).recommendedExperts;
        // Positions of the first expert with a streak and the first without; get() fails the test
        // if the data lacks either kind.
        int streak = experts.indexOf(experts.stream().filter(e -> !e.evenRed.isEmpty()).findFirst().get());
        int plain = experts.indexOf(experts.stream().filter(e -> e.evenRed.isEmpty()).findFirst().get());
        experts.get(plain).newCount = 0; // no new forecast today
        // The streak expert's cell is passed back as convertView for the plain expert, as a
        // scrolling grid reuses cells; the result must show neither the unread badge nor a streak.
        View cell = grid.getAdapter().getView(plain, grid.getAdapter().getView(streak, null, grid), grid);
        assertEquals(View.GONE, cell.findViewById(R.id.unread).getVisibility());
        assertEquals("", ((TextView) cell.findViewById(R.id.tv_evenRed)).getText().toString());
    }

    /** The home screen's dates come out right while another thread formats dates at the same time. */
    @Test
    public void datesFormatRightFromTwoThreadsAtOnce() {
        // The expected strings are formatted once on this thread before any parallel work.
        long[] times = {0L, 1500000000000L};
        String[] expected = {DateUtils.formatDateTime(times[0]), DateUtils.formatDateTime(times[1])};
        // 200000 parallel calls alternate between the two instants; any call that returns the
        // other instant's text fails allMatch.
        assertTrue(IntStream.range(0, 200000).parallel().allMatch(i -> DateUtils.formatDateTime(times[i % 2]).equals(expected[i % 2])));
    }

    /** Opens the guess dialog by tapping an answer of the home panel and returns its view. */
    private static View guessDialog(MainActivity main, int answer) {
        main.findViewById(answer).performClick();
        // Runs the same already-true await before the dialog fragment is looked up by its
        // GuessDialog tag.
        await(() -> true);
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("GuessDialog")).getView();
    }

    /**
     * Reads the first laid-out cell, so the grid must have at least one child.
     */
    private static String firstName(GridView grid) {
        return ((TextView) grid.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * The banner id names a container whose first child must be the ViewPager; callers then click
     * that pager's page views.
     */
    private static ViewGroup pages(MainActivity main, int banner) {
        return (ViewPager) ((ViewGroup) main.findViewById(banner)).getChildAt(0);
    }

    /**
     * performItemClick needs the child view, so the position must be among the cells currently
     * laid out.
     */
    private static void click(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** The forecast rows of the feed (the list less its two headers and its footer). */
    private static int rows(ListView feed) {
        // Worked: a first page of ten gives a count of 13 and a result of 10.
        return feed.getCount() - 3;
    }
}
