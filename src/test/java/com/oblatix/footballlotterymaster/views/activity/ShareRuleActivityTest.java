/*
 * Follows a forecast's share button into the share-rule screen. It signs in, opens forecast 8's
 * detail, checks the intent the detail sends, and builds ShareRuleActivity from that intent. It
 * then picks a share target from the dialog and waits until the harness server records a share
 * under the intent's share_no.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareRuleActivityTest {

    /** Job 18: a forecast's share button opens the rule and commission; a share through Umeng is recorded. */
    @Test
    public void forecastShareShowsRuleAndCommissionAndRecordsTheShare() {
        AppHarness.server();
        AppHarness.signUp("13930000201");
        AppHarness.signIn("13930000201", "123456");
        // The id extra picks the forecast; its loaded title is what the detail hands on as
        // tvTitle.
        ForecastDetailActivity detail = Robolectric.buildActivity(ForecastDetailActivity.class,
                new Intent().putExtra("id", 8)).setup().get();
        TextView share = detail.findViewById(R.id.saveTv);
        // The share button shows and the title fills only after the detail has loaded, so both are
        // awaited before clicking.
        AppHarness.await(() -> share.getVisibility() == View.VISIBLE
                && !((TextView) detail.findViewById(R.id.tv_title)).getText().toString().isEmpty());
        assertEquals("分享", share.getText().toString());
        share.performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareRuleActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("免费推荐：曼城让球分析", open.getStringExtra("tvTitle"));

        // Built from the captured intent so that tvTitle and share_no arrive exactly as the detail
        // sent them.
        ShareRuleActivity rule = Robolectric.buildActivity(ShareRuleActivity.class, open).setup().get();
        AppHarness.await(() -> AppHarness.texts(rule).contains("10%"));
        List<String> texts = AppHarness.texts(rule);
        // A new user has earned no commission, so the field reads 0.
        assertEquals("0", ((TextView) rule.findViewById(R.id.tv_share_commission)).getText().toString());
        assertTrue(texts.contains("分享预测给好友，好友通过您的分享购买后，您可获得订单金额相应比例的佣金。"));

        rule.findViewById(R.id.btn_share).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the picker starts the share through the chosen target.
        shadowOf(picker).clickOnItem(1);
        // share_no comes from the detail's intent, which ties the recorded share to this forecast.
        String shareNo = open.getStringExtra("share_no");
        AppHarness.await(() -> AppHarness.server().shared(shareNo));
        // The toast text begins with a space, and the assertion keeps it.
        assertEquals(" 分享成功", ShadowToast.getTextOfLatestToast());
    }
}
