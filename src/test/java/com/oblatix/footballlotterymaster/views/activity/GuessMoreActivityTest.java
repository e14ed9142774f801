/*
 * Tests for GuessMoreActivity, the bet list of open questions, with sign-up, sign-in and top-up
 * done through AppHarness against its server. Each test builds screens with Robolectric and waits
 * for list rows and the GuessDialog fragment. It then checks toasts, MyApp.user.balance and the
 * server's own count of the user's bets. freshEventBus runs before every test, so each starts with
 * a new default bus.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.AppHarness.toast;
import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.server;
import static com.oblatix.footballlotterymaster.AppHarness.signIn;
import static com.oblatix.footballlotterymaster.AppHarness.signUp;
import static com.oblatix.footballlotterymaster.AppHarness.texts;
import static com.oblatix.footballlotterymaster.AppHarness.topUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.PageInfoQuery;
import com.oblatix.xiongmaocaiqiu.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuessMoreActivityTest {

    /** A bus of this test's own: screens that earlier tests left open must not hear its events. */
    @Before
    public void freshEventBus() throws Exception {
        // The default bus is kept in the static field defaultInstance. Nulling it by reflection
        // makes the next EventBus.getDefault() build a new bus, and old subscribers are left on
        // the discarded one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void betsOnAnOpenQuestionOnceFromTheHomeScreensMore() throws Exception {
        server();
        signUp("13950001201");
        // The second sign-in follows the top-up. The checks below expect the balance to start at
        // 100 and drop to 70 after a 30-coin bet.
        signIn("13950001201", "123456");
        topUp(100);
        signIn("13950001201", "123456");

        // home: the open question's answer A is looked at, then left; "more" opens the game
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        await(() -> texts(main).contains("英超曼城能否战胜伯恩茅斯？"));
        // The home screen's dialog is opened and then cancelled before going to "more". The later
        // checks expect one bet and a balance of 70, so a second submission from the home screen
        // would show up there.
        main.findViewById(R.id.tv_answer_a).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("GuessDialog") != null);
        main.getSupportFragmentManager().findFragmentByTag("GuessDialog").getView().findViewById(R.id.btn_cancel).performClick();
        main.findViewById(R.id.tv_guess_more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();

        ActivityController<GuessMoreActivity> screen = Robolectric.buildActivity(GuessMoreActivity.class, more).setup();
        GuessMoreActivity game = screen.get();
        await(() -> texts(game).contains("英超曼城能否战胜伯恩茅斯？"));
        // The more screen lists the question seen at home, but this other question's text must not
        // appear.
        assertFalse(texts(game).contains("西甲皇马能否客场取胜？"));
        ListView list = game.findViewById(R.id.listview);
        list.getChildAt(0).findViewById(R.id.tv_answer_b).performClick();
        await(() -> game.getSupportFragmentManager().findFragmentByTag("GuessDialog") != null);
        View dialog = game.getSupportFragmentManager().findFragmentByTag("GuessDialog").getView();
        dialog.findViewById(R.id.btn_thirty).performClick();
        assertTrue(texts(dialog).toString().contains("猜中预计奖励：61.50熊猫币")); // 30 × 2.05
        dialog.findViewById(R.id.btn_pay).performClick();
        await(() -> MyApp.user.balance < 100);
        Thread.sleep(500); // a second submission (the home screen's) would have been answered by now
        await(() -> true);
        assertEquals("竞猜成功！", toast());
        // 100 minus the 30-coin bet leaves 70, and the delta of 0 demands that exact value.
        assertEquals(70, MyApp.user.balance, 0);
        // The server's first page of 10 must count exactly one of this user's bets.
        PostEntity<PageInfoQuery> page = AppHarness.post(new PageInfoQuery(1, 10));
        assertEquals(1, MyApp.getApi().getService().getMyGuesses(page).toBlocking().single().body.myCount);
        screen.destroy();
        home.destroy();
    }

    @Test
    public void aBetNeedsASignInAnAmountAndTheBalance() {
        server();
        // Signed out, a tap on an answer starts LoginActivity instead of taking a bet.
        ActivityController<GuessMoreActivity> first = Robolectric.buildActivity(GuessMoreActivity.class).setup();
        GuessMoreActivity signedOut = first.get();
        await(() -> ((ListView) signedOut.findViewById(R.id.listview)).getChildCount() > 0);
        ((ListView) signedOut.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.tv_answer_a).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
        first.destroy();

        signUp("13950001202");
        signIn("13950001202", "123456");
        ActivityController<GuessMoreActivity> second = Robolectric.buildActivity(GuessMoreActivity.class).setup();
        GuessMoreActivity game = second.get();
        // The new account has a balance of 0. A pay with no amount chosen is refused first. A pay
        // of 10 then gets the low-balance toast and a start of RechargeActivity.
        View dialog = guessDialog(game);
        dialog.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择竞猜熊猫币数量", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.btn_ten).performClick();
        dialog.findViewById(R.id.btn_pay).performClick();
        assertEquals("当前余额不足，请充值", ShadowToast.getTextOfLatestToast());
        assertEquals(RechargeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        await(() -> true);
        // The refusal leaves the balance at 0.
        assertEquals(0, MyApp.user.balance, 0);
        second.destroy();
    }

    /** Network errors: the list's spinner goes with a message, and a lost bet says it failed. */
    @Test
    public void networkErrorsAreShown() {
        server();
        signUp("13950001203");
        signIn("13950001203", "123456");
        topUp(100);
        signIn("13950001203", "123456");
        // The next questionList request fails, so the first screen drops its spinner and toasts
        // the server-error message.
        server().failNext("/app/guess/questionList", 0);
        ActivityController<GuessMoreActivity> first = Robolectric.buildActivity(GuessMoreActivity.class).setup();
        await(() -> first.get().loadingLayout.getVisibility() == View.GONE);
        assertEquals("服务器异常，请稍后再试", toast());
        first.destroy();

        ActivityController<GuessMoreActivity> second = Robolectric.buildActivity(GuessMoreActivity.class).setup();
        GuessMoreActivity game = second.get();
        View dialog = guessDialog(game);
        dialog.findViewById(R.id.btn_ten).performClick();
        // The failure is queued only once the dialog is open. By then the list load has passed, so
        // only the bet request fails.
        server().failNext("/app/guess/userGuess", 0);
        dialog.findViewById(R.id.btn_pay).performClick();
        await(() -> "竞猜失败,请重试!".equals(toast()));
        second.destroy();
    }

    /** Taps answer A of the first question and returns the bet dialog that opens. */
    private static View guessDialog(GuessMoreActivity game) {
        ListView list = game.findViewById(R.id.listview);
        // Rows exist only after the list has loaded, so the tap waits for a first child.
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.tv_answer_a).performClick();
        await(() -> game.getSupportFragmentManager().findFragmentByTag("GuessDialog") != null);
        return game.getSupportFragmentManager().findFragmentByTag("GuessDialog").getView();
    }
}
