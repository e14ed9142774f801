/*
 * Buys an expert's package from the package screen, reached through the expert's profile. With 200
 * coins, the month package succeeds through a confirm dialog and then a success dialog that closes
 * the screen. A second visit with the 2 coins left tries the week package and gets a balance-short
 * dialog instead, whose confirm starts the recharge screen. Dialogs are found by their tags in the
 * support fragment manager.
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
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.oblatix.footballlotterymaster.model.Expert;
import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackWeekActivityTest {

    @Test
    public void buysAMonthFromTheBalanceThenIsSentToRecharge() {
        server();
        signUp("13950001001");
        signIn("13950001001", "123456");
        topUp(200);

        // from the expert's profile, as a home expert row opens it
        ExpertDetailActivity expert = Robolectric.buildActivity(ExpertDetailActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), ExpertDetailActivity.class).putExtra("id", 101).putExtra("flag", "0")).setup().get();
        // Id 101 and flag "0" are passed as a home expert row passes them, and hasPackages must
        // turn true once the expert's packages load.
        await(() -> expert.hasPackages);
        // the expert goes between screens as a parcel with the package text this screen shows
        Parcel parcel = Parcel.obtain();
        expert.expert.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("包周包月期间所有推荐免费查看", Expert.CREATOR.createFromParcel(parcel).desc);
        expert.findViewById(R.id.ll_packWeek).performClick();
        // The profile's package entry starts PackWeekActivity; this intent is reused for the
        // second visit.
        Intent packIntent = shadowOf(expert).getNextStartedActivity();

        PackWeekActivity pack = Robolectric.buildActivity(PackWeekActivity.class, packIntent).setup().get();
        await(() -> texts(pack).contains("王大神"));
        // Month is chosen and then paid for; the first dialog is a confirmation whose text names
        // the month package.
        pack.findViewById(R.id.rel_month).performClick();
        pack.findViewById(R.id.btn_doPack).performClick();
        await(() -> dialog(pack, "PackWeekDialog") != null);
        assertTrue(texts(dialog(pack, "PackWeekDialog").getView()).contains("专家包月"));
        // Confirming makes the purchase, and a success dialog appears under a different tag.
        dialog(pack, "PackWeekDialog").getView().findViewById(R.id.btn_confirm).performClick();
        await(() -> dialog(pack, "MyDialog") != null);
        assertTrue(texts(dialog(pack, "MyDialog").getView()).contains("恭喜您，开通包月成功"));
        assertTrue(texts(dialog(pack, "MyDialog").getView()).contains("包月期间，包月专家所有的推荐均可免费 观看。"));
        dialog(pack, "MyDialog").getView().findViewById(R.id.btn_finish).performClick();
        assertTrue(pack.isFinishing());

        // 2 coins are left: the weekly package (68) asks for a recharge instead
        PackWeekActivity again = Robolectric.buildActivity(PackWeekActivity.class, packIntent).setup().get();
        again.findViewById(R.id.rel_week).performClick();
        again.findViewById(R.id.btn_doPack).performClick();
        await(() -> dialog(again, "PackWeekDialog") != null);
        assertTrue(texts(dialog(again, "PackWeekDialog").getView()).contains("对不起，您本次消耗所需余额不足"));
        // The balance is shown with one decimal, 2.0, unlike the two-decimal amounts on the
        // records screen.
        assertTrue(texts(dialog(again, "PackWeekDialog").getView()).contains("可用余额：2.0 熊猫币"));
        // Here the same confirm button leads to recharge instead of a purchase.
        dialog(again, "PackWeekDialog").getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    private static Fragment dialog(AppCompatActivity activity, String tag) {
        // Returns null until a dialog with that tag is added, which is why callers wrap it in
        // await.
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
