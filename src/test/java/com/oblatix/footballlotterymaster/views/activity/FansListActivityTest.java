package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.server;
import static com.oblatix.footballlotterymaster.AppHarness.signIn;
import static com.oblatix.footballlotterymaster.AppHarness.signUp;
import static com.oblatix.footballlotterymaster.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.FollowQuery;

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
        int me = MyApp.user.userId;
        signIn("13950000702", "123456");
        FollowQuery follow = new FollowQuery();
        follow.expertId = me;
        follow.followType = 1;
        PostEntity<FollowQuery> entity = AppHarness.post(follow);
        MyApp.getApi().getService().followExpert(entity).toBlocking().single();
        signIn("13950000701", "123456");

        FansListActivity fans = Robolectric.buildActivity(FansListActivity.class).setup().get();
        await(() -> texts(fans).contains("139****0702"));
        assertTrue(texts(fans).contains("我的粉丝"));
    }

    @Test
    public void signedOutIsSentToSignIn() {
        server();
        FansListActivity fans = Robolectric.buildActivity(FansListActivity.class).setup().get();
        await(() -> shadowOf(fans).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(fans).getNextStartedActivity().getComponent().getClassName());
        assertTrue(texts(fans).contains("加载失败，点击重试"));
    }
}
