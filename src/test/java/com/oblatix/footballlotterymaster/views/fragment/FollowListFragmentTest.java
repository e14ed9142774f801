/*
 * Tests the follow tab and the expert list. It covers followed experts with their new-forecast
 * badges after sign-in, opening an expert, unfollowing by swipe, and how both lists behave after
 * failed loads. The tests read the fragments' fields directly (loadSubscription, pageNo, the item
 * lists, adapter) to tell when a load has ended and what it kept. Tabs.close runs after every
 * test.
 */
package com.oblatix.footballlotterymaster.views.fragment;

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
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.views.activity.ExpertDetailActivity;
import com.oblatix.footballlotterymaster.views.activity.LoginActivity;
import com.oblatix.footballlotterymaster.views.activity.MainActivity;
import com.oblatix.footballlotterymaster.views.activity.MyAccountActivity;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowListFragmentTest {

    @After
    public void close() {
        Tabs.close();
    }

    /**
     * Job 8: the followed experts with their new-forecast badges, loaded again after sign-in; a tap
     * opens the expert; a swipe and 取消关注 unfollow on the server and drop the row.
     */
    @Test
    public void followedExperts() {
        server();
        signUp("13910000801");
        signIn("13910000801", "123456");
        // Experts 101 and 102 are followed before the main screen starts; 101 is the one opened
        // below.
        Tabs.follow(101, 1);
        Tabs.follow(102, 1);
        MainActivity main = Tabs.start();
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // Logging out through MyAccountActivity leaves MainActivity signed out, so its follow tab
        // first sends to LoginActivity.
        account.logout(account.findViewById(R.id.titleTv));

        Tabs.tab(main, 2);
        // The login intent carries no flags, and nothing else is started after it.
        assertEquals(0, Tabs.opened(main, LoginActivity.class).getFlags());
        assertNull(shadowOf(main).getNextStartedActivity());
        signIn("13910000801", "123456");
        // Selecting the tab again after signing in loads the list.
        Tabs.tab(main, 2);
        ListView list = main.findViewById(R.id.swipeListview);
        await(() -> texts(list).contains("李球王"));
        // "2" is the expected new-forecast badge count.
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("我的关注", "王大神", "2", "英超焦点：曼城主场稳胜")));

        View wang = Tabs.row(list, "王大神");
        // The click uses the row's adapter position, which counts the header rows.
        list.performItemClick(wang, list.getPositionForView(wang), 0);
        Intent expert = Tabs.opened(main, ExpertDetailActivity.class);
        assertEquals(101, expert.getIntExtra("id", 0));
        // The flag extra is the string "0", not a number.
        assertEquals("0", expert.getStringExtra("flag"));

        View li = Tabs.row(list, "李球王");
        // The left swipe reveals the row's second child, the unfollow button.
        swipeLeft(list, li);
        ((ViewGroup) li).getChildAt(1).performClick();
        await(() -> !texts(list).contains("李球王"));
        ((FollowListFragment) main.getSupportFragmentManager().findFragmentByTag("关注")).onRefresh();
        await(() -> texts(list).contains("王大神"));
        assertFalse(texts(list).contains("李球王"));
    }

    /**
     * Failed loads of the follow list: a network error shows the retry view, which loads the list;
     * a refused refresh keeps its page; a refresh while the last row is bound again loads each
     * expert once; the header and footer rows open nothing.
     */
    @Test
    public void followListAfterFailures() {
        server();
        signUp("13910000802");
        signIn("13910000802", "123456");
        Tabs.follow(101, 1);
        Tabs.follow(102, 1);
        MainActivity main = Tabs.start();
        // Kind 0 fails the first load on the network, which brings up the retry view.
        server().failNext("/app/user/follows", 0);
        Tabs.tab(main, 2);
        FollowListFragment follows = (FollowListFragment) main.getSupportFragmentManager().findFragmentByTag("关注");
        ListView list = main.findViewById(R.id.swipeListview);
        retryAfterNetworkError(follows.loadingView, follows.blankView, list);

        // Kind 1 makes the server refuse the refresh; pageNo stays 1 once the load's subscription
        // ends.
        server().failNext("/app/user/follows", 1);
        follows.onRefresh();
        await(() -> follows.loadSubscription.isUnsubscribed());
        assertEquals(1, follows.pageNo);
        int shown = follows.followList.size();
        follows.onRefresh();
        // Binding the last row while a refresh runs is where a next-page load would start; the
        // unchanged size shows each expert is loaded once.
        follows.adapter.getView(shown - 1, null, list);
        await(() -> follows.loadSubscription.isUnsubscribed());
        assertEquals(shown, follows.followList.size());

        // Position 0 is a header and count minus 1 is the footer; clicking either starts no
        // activity.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        int footer = list.getCount() - 1;
        list.performItemClick(list.getAdapter().getView(footer, null, list), footer, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The same for the expert list: the retry view after a network error, a refused refresh, a refresh while the last row is bound again. */
    @Test
    public void expertListAfterFailures() {
        server().failNext("/app/user/expertlist", 0);
        ExpertFragment experts = new ExpertFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its list view can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, experts).commitNow();
        ListView list = host.findViewById(R.id.listview);
        retryAfterNetworkError(experts.loadingView, experts.blankView, list);

        server().failNext("/app/user/expertlist", 1);
        experts.onRefresh();
        await(() -> experts.loadSubscription.isUnsubscribed());
        assertEquals(1, experts.pageNo);
        int shown = experts.experts.size();
        experts.onRefresh();
        experts.adapter.getView(shown - 1, null, list);
        await(() -> experts.loadSubscription.isUnsubscribed());
        assertEquals(shown, experts.experts.size());
    }

    /** The first load failed on the network: the loading view goes, the retry view comes, and a tap on it loads the list. */
    private static void retryAfterNetworkError(View loading, View blank, ListView list) {
        await(() -> blank.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(texts(blank).contains("加载失败，点击重试"));
        blank.performClick();
        // A count above the header and footer rows means at least one data row loaded.
        await(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
    }

    private static void swipeLeft(ListView list, View row) {
        // The swipe runs along the row's middle, from 20 px inside the right edge to 20 px from
        // the left, over 100 ms.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 20, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, list.getWidth() / 2f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20, y, 0));
        await(() -> true);
    }
}
