/*
 * Checks the my-packages screen. A failed list request and an empty list must both end with the
 * loading view hidden, the empty case with its notice. After a top-up, the account buys a week
 * package from one expert and a month package from another. The screen must then list both with
 * their time left. A package must survive a parcel round trip, and a recycled row must drop stale
 * record text. A row click must open that expert's detail with its id.
 */
package com.oblatix.footballlotterymaster.views.activity;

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

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.entity.PostEntity;
import com.oblatix.footballlotterymaster.model.FollowQuery;
import com.oblatix.footballlotterymaster.model.PackageList;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyPackActivityTest {

    @Test
    public void listsMyPackagesWithTimeLeftAndOpensTheExpert() {
        server();
        signUp("13950001101");
        signIn("13950001101", "123456");
        server().failNext("/app/user/pack/mypacklist", 0);
        MyPackActivity failed = Robolectric.buildActivity(MyPackActivity.class).setup().get();
        await(() -> failed.loadingView.getVisibility() == View.GONE);
        MyPackActivity none = Robolectric.buildActivity(MyPackActivity.class).setup().get();
        await(() -> none.loadingView.getVisibility() == View.GONE);
        assertTrue(texts(none).contains("你还没有进行包周包月"));

        topUp(300);
        // Expert 102 gets type 1 and expert 101 type 2; the checks below find 102's package at
        // index 1 as 包周 and the other at index 0 as 包月.
        buyPackage(102, 1);
        buyPackage(101, 2);
        MyPackActivity packs = Robolectric.buildActivity(MyPackActivity.class).setup().get();
        await(() -> packs.packages.size() == 2);
        // a package entry passed on as a parcel comes back whole
        Parcel parcel = Parcel.obtain();
        packs.packages.get(1).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PackageList sent = PackageList.CREATOR.createFromParcel(parcel);
        assertEquals(packs.packages.get(1).endTime, sent.endTime);
        assertEquals(102, sent.expertId);
        assertEquals("李球王", sent.nickname);
        ListView list = packs.findViewById(R.id.listview);
        String month = String.join("|", texts(list.getChildAt(0)));
        String week = String.join("|", texts(list.getChildAt(1)));
        // Time left is matched loosely: exactly 30 days, or 29 days 23 hours once a second has
        // passed; the week row likewise 7 days or 6 days 23 hours.
        assertTrue(month, month.contains("王大神") && month.contains("包月") && month.matches(".*\\|(29天23时|30天0时0分0秒).*"));
        assertTrue(week, week.contains("李球王") && week.contains("包周") && week.matches(".*\\|(6天23时|7天0时0分0秒).*"));
        // a recycled row bound to a package with neither record shows no record
        packs.packages.get(1).threeDay = packs.packages.get(1).thirtyDay = "";
        // Binding row 1 into row 0's view reuses a view that showed a record; with both record
        // strings empty, no 近3天 text may remain.
        assertFalse(texts(packs.adapter.getView(1, list.getChildAt(0), list)).toString().contains("近3天"));

        // Row 1 holds expert 102's package, so the started intent must carry id 102 as an int
        // extra.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent expert = shadowOf(packs).getNextStartedActivity();
        assertEquals(ExpertDetailActivity.class.getName(), expert.getComponent().getClassName());
        assertEquals(102, expert.getIntExtra("id", 0));
    }

    static void buyPackage(int expertId, int type) {
        FollowQuery query = new FollowQuery();
        query.expertId = expertId;
        query.packageType = type;
        PostEntity<FollowQuery> entity = AppHarness.post(query);
        // The package endpoint reports success as retType 1, an int, unlike the guess endpoint's
        // string.
        assertEquals(1, MyApp.getApi().getService().buyPackage(entity).toBlocking().single().body.retType);
    }
}
