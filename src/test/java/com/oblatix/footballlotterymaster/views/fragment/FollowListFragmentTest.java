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
        Tabs.follow(101, 1);
        Tabs.follow(102, 1);
        MainActivity main = Tabs.start();
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        account.logout(account.findViewById(R.id.titleTv));

        Tabs.tab(main, 2);
        assertEquals(0, Tabs.opened(main, LoginActivity.class).getFlags());
        assertNull(shadowOf(main).getNextStartedActivity());
        signIn("13910000801", "123456");
        Tabs.tab(main, 2);
        ListView list = main.findViewById(R.id.swipeListview);
        await(() -> texts(list).contains("李球王"));
        assertTrue(texts(main).containsAll(java.util.Arrays.asList("我的关注", "王大神", "2", "英超焦点：曼城主场稳胜")));

        View wang = Tabs.row(list, "王大神");
        list.performItemClick(wang, list.getPositionForView(wang), 0);
        Intent expert = Tabs.opened(main, ExpertDetailActivity.class);
        assertEquals(101, expert.getIntExtra("id", 0));
        assertEquals("0", expert.getStringExtra("flag"));

        View li = Tabs.row(list, "李球王");
        swipeLeft(list, li);
        ((ViewGroup) li).getChildAt(1).performClick();
        await(() -> !texts(list).contains("李球王"));
        ((FollowListFragment) main.getSupportFragmentManager().findFragmentByTag("关注")).onRefresh();
        await(() -> texts(list).contains("王大神"));
        assertFalse(texts(list).contains("李球王"));
    }

    private static void swipeLeft(ListView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 20, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, list.getWidth() / 2f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20, y, 0));
        await(() -> true);
    }
}
