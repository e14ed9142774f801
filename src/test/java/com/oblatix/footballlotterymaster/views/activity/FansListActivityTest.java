/*
 * Checks the fans list of the signed-in account. Fans are made by signing in as other new accounts
 * and calling followExpert with the owner's user id as expertId, blocking until the call finishes.
 * The owner then signs back in and opens FansListActivity, which loads pages of ten. A failed
 * first load shows a retry view, and a refused next page is asked for again when the last row is
 * bound. Tests wait for fansRequest to be unsubscribed to know that no request is in flight.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.server;
import static com.oblatix.footballlotterymaster.AppHarness.signIn;
import static com.oblatix.footballlotterymaster.AppHarness.signUp;
import static com.oblatix.footballlotterymaster.AppHarness.texts;
import static com.oblatix.footballlotterymaster.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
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
public class FansListActivityTest {

    @Test
    public void showsWhoFollowsMe() {
        server();
        signUp("13950000701");
        signUp("13950000702");
        signIn("13950000701", "123456");
        // An ordinary user's id serves as expertId, so any account can be followed.
        int me = MyApp.user.userId;
        signIn("13950000702", "123456");
        FollowQuery follow = new FollowQuery();
        follow.expertId = me;
        follow.followType = 1;
        PostEntity<FollowQuery> entity = AppHarness.post(follow);
        // Blocking until the follow completes keeps the next sign-in from changing MyApp.user
        // while the request is running.
        MyApp.getApi().getService().followExpert(entity).toBlocking().single();
        signIn("13950000701", "123456");

        server().failNext("/app/user/fans", 0);
        FansListActivity fans = Robolectric.buildActivity(FansListActivity.class).setup().get();
        await(() -> texts(fans).contains("加载失败，点击重试") && fans.loadingView.getVisibility() == View.GONE);
        fans.blankView.performClick();
        // Fans are listed by phone with the middle four digits masked.
        await(() -> texts(fans).contains("139****0702"));
        assertTrue(texts(fans).contains("我的粉丝"));
    }

    /** Eleven fans: page 2 refused once is asked again, and a rebound last row asks it only once. */
    @Test
    public void secondPageIsAskedAgainAfterARefusalAndOnlyOnce() {
        server();
        signUp("13950000710");
        signIn("13950000710", "123456");
        int me = MyApp.user.userId;
        // i runs from 11 to 21, giving eleven fans: one more than the ten-row page. Each phone
        // number is built by appending i to the prefix.
        for (int i = 11; i <= 21; i++) {
            signUp("139500007" + i);
            signIn("139500007" + i, "123456");
            FollowQuery follow = new FollowQuery();
            follow.expertId = me;
            follow.followType = 1;
            MyApp.getApi().getService().followExpert(AppHarness.post(follow)).toBlocking().single();
        }
        signIn("13950000710", "123456");

        // not shown, so only the test binds the last row
        FansListActivity fans = Robolectric.buildActivity(FansListActivity.class).create().get();
        ListView list = fans.findViewById(R.id.listview);
        // Waits for ten rows and no request in flight, so the refused request below is the one for
        // page 2.
        await(() -> fans.fans.size() == 10 && fans.fansRequest.isUnsubscribed());
        server().failNext("/app/user/fans", 1);
        fans.fansAdapter.getView(9, null, list);
        await(() -> toast().equals("请求失败") && fans.fansRequest.isUnsubscribed());
        // The last row is bound twice in a row, and only one page-2 request may follow from that.
        fans.fansAdapter.getView(9, null, list);
        fans.fansAdapter.getView(9, null, list);
        await(() -> fans.fans.size() >= 11 && fans.fansRequest.isUnsubscribed());
        // An extra 300 ms lets any duplicate response arrive before the exact count of 11 is
        // checked.
        long settled = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > settled);
        assertEquals(11, fans.fans.size());
    }

    @Test
    public void signedOutIsSentToSignIn() {
        // Signed out, the load ends in the retry view and the login screen is started.
        server();
        FansListActivity fans = Robolectric.buildActivity(FansListActivity.class).setup().get();
        await(() -> shadowOf(fans).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(fans).getNextStartedActivity().getComponent().getClassName());
        assertTrue(texts(fans).contains("加载失败，点击重试"));
    }
}
