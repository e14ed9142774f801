/*
 * Checks the fourth tab (index 3) of MainActivity: the signed-in header, that it reloads from the
 * server each time the tab is shown, which screen or toast each menu entry leads to, and how the
 * entries change with the user's identity and after signing out. Server state is changed between
 * tab switches through Tabs.follow and AppHarness.topUp, and the header must then reflect it. The
 * helpers opens and toasts click an entry and check its outcome through Robolectric's
 * started-activity queue and the latest toast.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.server;
import static com.oblatix.footballlotterymaster.AppHarness.signIn;
import static com.oblatix.footballlotterymaster.AppHarness.signUp;
import static com.oblatix.footballlotterymaster.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.views.activity.AuthActivity;
import com.oblatix.footballlotterymaster.views.activity.BalanceListActivity;
import com.oblatix.footballlotterymaster.views.activity.FansListActivity;
import com.oblatix.footballlotterymaster.views.activity.FollowListActivity;
import com.oblatix.footballlotterymaster.views.activity.ForecastListActivity;
import com.oblatix.footballlotterymaster.views.activity.HelpActivity;
import com.oblatix.footballlotterymaster.views.activity.InviteCodeActivity;
import com.oblatix.footballlotterymaster.views.activity.LoginActivity;
import com.oblatix.footballlotterymaster.views.activity.MainActivity;
import com.oblatix.footballlotterymaster.views.activity.MyAccountActivity;
import com.oblatix.footballlotterymaster.views.activity.MyGuessActivity;
import com.oblatix.footballlotterymaster.views.activity.MyPackActivity;
import com.oblatix.footballlotterymaster.views.activity.PurchaseHistoryActivity;
import com.oblatix.footballlotterymaster.views.activity.RechargeActivity;
import com.oblatix.footballlotterymaster.views.activity.ReleaseForecastStepOneActivity;
import com.oblatix.footballlotterymaster.views.activity.SettingsActivity;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Closes the last main screen started, including the second one in
     * identitiesAndSignedOutEntries.
     */
    @After
    public void close() {
        Tabs.close();
    }

    /** Job 9: the signed-in user's header, fresh from the server on every show, and the menu entries. */
    @Test
    public void mineTab() {
        server();
        signUp("13910000901");
        signIn("13910000901", "123456");
        MainActivity main = Tabs.start();
        Tabs.tab(main, 3);
        await(() -> texts(main).contains("普通用户"));
        // The nick is the phone number with its middle four digits masked.
        assertEquals("139****0901", text(main, R.id.tv_nick));
        assertEquals("0.00", text(main, R.id.tv_balance));

        // The follow and top-up are made on the server only; the tab shows them after it is shown
        // again.
        Tabs.follow(101, 1);
        AppHarness.topUp(25);
        // Leaving for tab 0 and coming back makes the tab fetch the user detail again.
        Tabs.tab(main, 0);
        Tabs.tab(main, 3);
        // The 25 topped up shows with two decimals as 25.00.
        await(() -> "25.00".equals(text(main, R.id.tv_balance)));
        assertEquals("1", text(main, R.id.tv_follows));
        assertEquals("0", text(main, R.id.tv_fans));

        opens(main, R.id.frag_balance, BalanceListActivity.class);
        opens(main, R.id.frag_follow, FollowListActivity.class);
        opens(main, R.id.frag_fans, FansListActivity.class);
        opens(main, R.id.rel_info, MyAccountActivity.class);
        opens(main, R.id.item_recharge, RechargeActivity.class);
        opens(main, R.id.item_auth, AuthActivity.class);
        opens(main, R.id.item_inviteCode, InviteCodeActivity.class);
        opens(main, R.id.item_record, PurchaseHistoryActivity.class);
        opens(main, R.id.item_settings, SettingsActivity.class);
        opens(main, R.id.saveTv, HelpActivity.class);
        opens(main, R.id.item_myGuess, MyGuessActivity.class);
        opens(main, R.id.item_myPack, MyPackActivity.class);
        // Each of these entries only toasts; toasts also checks that no screen was started.
        toasts(main, R.id.item_invite, "功能暂未开放，敬请期待！");
        toasts(main, R.id.item_release, "非认证专家不能发布预测");
        toasts(main, R.id.item_forecast, "您当前没有发布预测");
    }

    /** The identities and their entries: experts and folk masters may release and list forecasts; signed out, entries go to sign-in. */
    @Test
    public void identitiesAndSignedOutEntries() {
        server();
        signIn("13800000102", "123456");
        MainActivity main = Tabs.start();
        Tabs.tab(main, 3);
        await(() -> texts(main).contains("认证专家"));
        View count = main.findViewById(R.id.item_forecast).findViewById(R.id.tv_count);
        // isShown is true only if the count view and all its parents are visible.
        assertTrue(count.isShown() && "2".equals(((android.widget.TextView) count).getText().toString())); // his two forecasts
        opens(main, R.id.item_release, ReleaseForecastStepOneActivity.class);
        opens(main, R.id.item_forecast, ForecastListActivity.class);
        // Closed before the next account signs in, so the folk master's tab starts fresh.
        Tabs.close();

        signIn("13800000202", "123456");
        MainActivity folk = Tabs.start();
        Tabs.tab(folk, 3);
        await(() -> texts(folk).contains("民间高手"));
        opens(folk, R.id.item_release, ReleaseForecastStepOneActivity.class);

        // Signs out through MyAccountActivity's logout, with its title view passed as the click
        // source.
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        account.logout(account.findViewById(R.id.titleTv));
        // Pausing and resuming the main screen stands in for coming back to it; the tab must then
        // show the signed-out layout.
        Tabs.resume();
        assertEquals(View.VISIBLE, folk.findViewById(R.id.frag_out).getVisibility());
        assertEquals(View.GONE, folk.findViewById(R.id.frag_login).getVisibility());
        // Signed out, entries that need an account start LoginActivity instead of their own
        // screen.
        opens(folk, R.id.rel_login, LoginActivity.class);
        opens(folk, R.id.item_recharge, LoginActivity.class);
        opens(folk, R.id.item_release, LoginActivity.class);
    }

    private static String text(MainActivity main, int id) {
        return ((android.widget.TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Tabs.opened takes the queued intent off the queue, so each call leaves it empty for the next
     * entry.
     */
    private static void opens(MainActivity main, int entry, Class<?> screen) {
        main.findViewById(entry).performClick();
        Tabs.opened(main, screen);
    }

    private static void toasts(MainActivity main, int entry, String message) {
        main.findViewById(entry).performClick();
        assertEquals(message, AppHarness.toast());
        // getNextStartedActivity removes what it returns, so null here means the click queued no
        // screen.
        assertTrue(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() == null);
    }
}
