/*
 * Tests MainActivity's tab host under Robolectric, using AppStart's shadows for the tab host and
 * tab spec. Before each test, setUp prepares a fresh AppHarness server. startMain stores isFirst
 * as false before building the activity, and tapTab clicks a tab view and then awaits. The tests
 * cover the sign-in gate on the 关注 and 我的 tabs, the index extra of a new intent, the handing on of
 * activity results as an ActivityResultEvent on the EventBus, and the exit on a second back press.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.AppStart;
import com.oblatix.footballlotterymaster.common.util.PreferenceHelper;
import com.oblatix.footballlotterymaster.event.ActivityResultEvent;
import com.oblatix.footballlotterymaster.views.fragment.GameForecastFragment;
import com.oblatix.footballlotterymaster.views.fragment.IndexFragment;
import com.oblatix.footballlotterymaster.views.fragment.MineFragment;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStart.AndroidTabHost.class, AppStart.AndroidTabSpec.class})
public class MainActivityTest {

    // Set by onResult when an ActivityResultEvent is posted while this test object is registered
    // on the default bus.
    private ActivityResultEvent result;

    @Before
    public void setUp() {
        AppHarness.server();
    }

    /** MainActivity as the splash starts it, for a user who has seen the home tab's free-zone intro. */
    private static ActivityController<MainActivity> startMain() {
        // Written before the activity is built, so its first read already sees false.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isFirst", false);
        return Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
    }

    private static void tapTab(MainActivity main, int tab) {
        main.mTabHost.getTabWidget().getChildTabViewAt(tab).performClick();
        AppHarness.await(() -> true);
    }

    private static Fragment shown(MainActivity main) {
        // The tab content fragment sits in realtabcontent, and its class shows which tab is on
        // screen.
        return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    /** Four tabs; 关注 and 我的 send a signed-out user to sign-in and back to 首页. */
    @Test
    public void signedOutUserIsSentToSignInFromFollowsAndMine() {
        MainActivity main = startMain().get();
        assertEquals(Arrays.asList("首页", "赛事", "关注", "我的"), AppHarness.texts(main.mTabHost.getTabWidget()));
        assertTrue(shown(main) instanceof IndexFragment);
        tapTab(main, 1);
        assertTrue(shown(main) instanceof GameForecastFragment);
        assertNull(shadowOf(main).getNextStartedActivity());
        // For tabs 2 and 3, a signed-out user gets a LoginActivity start, and the host stays on
        // tab 0 with IndexFragment.
        for (int tab : new int[] {2, 3}) {
            tapTab(main, tab);
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals(0, main.mTabHost.getCurrentTab());
            assertTrue(shown(main) instanceof IndexFragment);
        }
    }

    /** A signed-in user opens 我的; a recharge result's "back" returns to the tab it names; results are handed on. */
    @Test
    public void signedInUserOpensMineAndWhatComesBackIsHandedOn() {
        AppHarness.signUp("13900000001");
        AppHarness.signIn("13900000001", "123456");
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        tapTab(main, 3);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(3, main.mTabHost.getCurrentTab());
        assertTrue(shown(main) instanceof MineFragment);
        // An index extra of 0 in a plain new intent leaves a signed-in user on tab 3. The intent
        // started by RechargeSucceedActivity's back button does move the host to tab 0.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("index", 0));
        assertEquals(3, main.mTabHost.getCurrentTab());
        RechargeSucceedActivity succeed = Robolectric.buildActivity(RechargeSucceedActivity.class).setup().get();
        succeed.findViewById(R.id.btn_back).performClick();
        controller.newIntent(shadowOf(succeed).getNextStartedActivity());
        AppHarness.await(() -> true);
        assertEquals(0, main.mTabHost.getCurrentTab());
        assertTrue(shown(main) instanceof IndexFragment);
        // The test is registered only around the call, so onResult sees just the event that
        // onActivityResult posts. That event must carry request code 10, RESULT_OK and the same
        // Intent object.
        EventBus.getDefault().register(this);
        Intent data = new Intent().putExtra("respCode", "00");
        main.onActivityResult(10, Activity.RESULT_OK, data);
        EventBus.getDefault().unregister(this);
        assertEquals(10, result.requestCode);
        assertEquals(Activity.RESULT_OK, result.resultCode);
        assertSame(data, result.data);
    }

    @Subscribe
    public void onResult(ActivityResultEvent event) {
        result = event;
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = startMain().get();
        main.onBackPressed();
        assertEquals(Arrays.asList("再按一次退出熊猫猜球"), AppHarness.texts(ShadowToast.getLatestToast().getView()));
        assertFalse(main.isFinishing());
        // 2100 ms is past the two-second window, so the next press counts as a first press again
        // and shows a second toast. The third press comes within the window and finishes the
        // activity.
        Thread.sleep(2100);
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
