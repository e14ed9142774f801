/*
 * Checks the list of experts the signed-in account follows. Follows are made directly through the
 * API by follow(). FollowListActivity then loads them page by page, opens an expert on tap and
 * unfollows through a button revealed by a swipe. Eleven follows fill a first page of ten and
 * leave one for a second page, which loads when the last row is selected. The most recent follow
 * is listed first, as the nickname checks show.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.server;
import static com.oblatix.footballlotterymaster.AppHarness.signIn;
import static com.oblatix.footballlotterymaster.AppHarness.signUp;
import static com.oblatix.footballlotterymaster.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.FollowQuery;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FollowListActivityTest {

    @Test
    public void pagesOpensAndUnfollowsBySwipe() {
        server();
        signUp("13950000801");
        signUp("13950000802");
        signUp("13950000803");
        signIn("13950000802", "123456");
        int b = MyApp.user.userId;
        signIn("13950000803", "123456");
        int c = MyApp.user.userId;
        signIn("13950000801", "123456");
        // Nine seeded experts plus the two new accounts. c is followed last, so it heads the list.
        for (int id : new int[]{101, 102, 103, 104, 105, 106, 201, 202, 203, b, c}) {
            follow(id);
        }

        FollowListActivity activity = Robolectric.buildActivity(FollowListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.swipeListview);
        await(() -> activity.expertList.size() == 10);
        // Selecting the last row scrolls to the end of the list, which asks for page 2.
        list.setSelection(list.getCount() - 1);
        await(() -> activity.expertList.size() == 11);
        assertEquals("139****0803", activity.expertList.get(0).nickname);

        list.setSelection(0);
        await(() -> list.getFirstVisiblePosition() == 0 && list.getChildCount() > 2);
        // List position 1 opens c, which is expertList entry 0, so the list has one row before the
        // experts.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpertDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(c, detail.getIntExtra("id", 0));

        // Swiping row 1 left reveals its second child, the unfollow button. Clicking it removes c,
        // which leaves b first.
        swipeLeft(list, list.getChildAt(1));
        View unfollow = ((ViewGroup) list.getChildAt(1)).getChildAt(1);
        assertEquals("取消关注", texts(unfollow).get(0));
        unfollow.performClick();
        await(() -> activity.expertList.size() == 10);
        assertEquals("139****0802", activity.expertList.get(0).nickname);

        FollowListActivity again = Robolectric.buildActivity(FollowListActivity.class).setup().get();
        // totalCount == 10 shows that the server's count dropped, not only the local list.
        await(() -> again.expertList.size() == 10 && again.totalCount == 10);
        assertFalse(texts(again).contains("139****0803"));
    }

    @Test
    public void networkErrorShowsTheRetryViewThatLoadsAgain() {
        server();
        signUp("13950000804");
        signIn("13950000804", "123456");
        follow(101);
        // Fails the first load, so the retry view shows with loading hidden. Clicking the blank
        // layout then loads the single follow.
        server().failNext("/app/user/follows", 0);
        FollowListActivity activity = Robolectric.buildActivity(FollowListActivity.class).setup().get();
        await(() -> texts(activity).contains("加载失败，点击重试") && activity.loadingLayout.getVisibility() == View.GONE);
        activity.blankLayout.performClick();
        await(() -> activity.expertList.size() == 1);
    }

    /**
     * Follows expertId as the current MyApp.user and blocks until the server answers.
     * ForecastListActivityTest and other tests in the package can call it.
     */
    static void follow(int expertId) {
        FollowQuery query = new FollowQuery();
        query.expertId = expertId;
        query.followType = 1;
        PostEntity<FollowQuery> entity = AppHarness.post(query);
        MyApp.getApi().getService().followExpert(entity).toBlocking().single();
    }

    /**
     * Sends down, move and up events 50 ms apart, at 0.8 of the list's width and the row's
     * vertical centre. The move and up events are 200 px further left. All go through the list, so
     * its own swipe handling sees them.
     */
    private static void swipeLeft(View list, View row) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() * 0.8f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 200, y, 0));
    }
}
