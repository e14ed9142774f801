/*
 * Checks paging on the my-guesses screen. The account is topped up with 220 and places 21 bets of
 * 10 coins, which leaves a balance of 10.00 and three pages of guesses with at most ten each. A
 * first screen built while the list request fails must still hide its loading view. A second
 * screen then loads page one, asks once for page two when its last row is bound twice, and loads
 * page three when scrolled to the end.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.server;
import static com.oblatix.footballlotterymaster.AppHarness.signIn;
import static com.oblatix.footballlotterymaster.AppHarness.signUp;
import static com.oblatix.footballlotterymaster.AppHarness.texts;
import static com.oblatix.footballlotterymaster.AppHarness.topUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class MyGuessActivityTest {

    @Test
    public void pagesMyBetsUnderMyBalance() {
        server();
        signUp("13950001401");
        signIn("13950001401", "123456");
        topUp(220);
        // 21 bets of 10 from 220 leave 10. Only the first bet answers A, so the final count of one
        // A shows the single-entry last page arrived.
        for (int i = 0; i < 21; i++) {
            bet(1, i == 0 ? "A" : "B", "10");
        }
        signIn("13950001401", "123456");
        server().failNext("/app/guess/getMyGuess", 0);
        MyGuessActivity failed = Robolectric.buildActivity(MyGuessActivity.class).setup().get();
        await(() -> failed.loadingView.getVisibility() == View.GONE);

        MyGuessActivity mine = Robolectric.buildActivity(MyGuessActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.listview);
        // Page one is ready when there are ten entries and the request's subscription has ended.
        await(() -> mine.guesses.size() == 10 && mine.guessRequest.isUnsubscribed());
        assertTrue(texts(mine).contains("熊猫币: 10.00"));
        // Row 1 must be a B bet of 10 coins that is still unsettled.
        assertTrue(texts(list.getChildAt(1)).contains("已竞猜:B(赔率2.05)10.0熊猫币"));
        assertTrue(texts(list.getChildAt(1)).contains("未开奖"));
        // the last row bound again while page 2 is pending asks for it only once
        mine.adapter.getView(9, null, list);
        mine.adapter.getView(9, null, list);
        await(() -> mine.guesses.size() >= 20 && mine.guessRequest.isUnsubscribed());
        // Once page two has landed, another 300 ms passes so that a duplicate request would have
        // time to add entries; the count must still be exactly 20.
        long settled = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > settled);
        assertEquals(20, mine.guesses.size());
        // Scrolling to the last row binds it, which asks for page three with the one remaining
        // bet.
        list.setSelection(list.getCount() - 1);
        await(() -> mine.guesses.size() == 21);
        assertEquals(1, mine.guesses.stream().filter(g -> "A".equals(g.answer)).count());
    }

    static void bet(int guessId, String answer, String coins) {
        FollowQuery query = new FollowQuery();
        query.guessId = guessId;
        query.answer = answer;
        query.pay_money = coins;
        PostEntity<FollowQuery> entity = AppHarness.post(query);
        // The guess endpoint reports success as ret_type "1", a string; any other value fails the
        // setup.
        assertEquals("1", MyApp.getApi().getService().getUserGuess(entity).toBlocking().single().body.ret_type);
    }
}
