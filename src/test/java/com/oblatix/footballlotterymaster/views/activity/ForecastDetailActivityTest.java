/*
 * Checks the forecast detail screen, opened either with only a forecast id or with a whole
 * forecast as the expert page opens it. A signed-in reader of free forecast 8 reads it, praises
 * it, shares it, rewards and follows the author, and opens the author's page; reopening the same
 * id shows what the server stored. A signed-out reader of unbought forecast 2 sees the price but
 * not the content, and is sent to sign in to follow or reward. Checks wait on texts or recorded
 * Intents, since the screen fills in from server responses.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ForecastDetailActivityTest {

    /** The intent the pay-succeeded and purchase-record screens send: the forecast's id only. */
    private static ForecastDetailActivity open(int comId, String shown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForecastDetailActivity.class).putExtra("id", comId);
        // Polls after setup until the given text appears, so fields read afterwards come from the
        // loaded forecast.
        ForecastDetailActivity a = Robolectric.buildActivity(ForecastDetailActivity.class, intent).setup().get();
        AppHarness.await(() -> AppHarness.texts(a).contains(shown));
        return a;
    }

    private static Intent next(ShadowActivity shadow) {
        AppHarness.await(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    private static String text(ForecastDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void readsPraisesSharesRewardsAndFollows() {
        AppHarness.server();
        AppHarness.signUp("13940000201");
        AppHarness.signIn("13940000201", "123456");
        ForecastDetailActivity a = open(8, "免费分享：曼城让一球胜面较大。");
        List<String> texts = AppHarness.texts(a);
        assertTrue(texts.toString(), texts.containsAll(List.of("刘稳胆", "关注", "免费", "免费推荐：曼城让球分析", "2连红")));
        // The fan count is checked only by its pattern, not its value.
        assertTrue(text(a, R.id.tv_fans_no).matches("粉丝:\\d+"));
        // The time shows as month-day hour:minute followed by a source label; only the format is
        // fixed.
        assertTrue(text(a, R.id.tv_time).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d  来自 熊猫猜球"));

        // the ad banner of the detail (position 3) opens its page
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.adBelowView)).getChildAt(0);
        // The banner's pages are added after its data loads, so the test waits for a child before
        // clicking.
        AppHarness.await(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        assertEquals("http://www.share.example/gw/recharge.html", next(shadowOf(a)).getStringExtra("url"));

        // praise: the count goes up by one and the icon shows it
        AppHarness.await(() -> text(a, R.id.tv_praise).startsWith("赞  "));
        // The praise label is the character followed by two spaces, so substring(3) is the count.
        // For example, a label ending in 5 gives 5, and after praising the label must end in 6.
        int praises = Integer.parseInt(text(a, R.id.tv_praise).substring(3));
        a.findViewById(R.id.ll_praise).performClick();
        AppHarness.await(() -> text(a, R.id.tv_praise).equals("赞  " + (praises + 1)));
        // getCreatedFromResId shows which drawable the icon was set from, here the praised one.
        AppHarness.await(() -> shadowOf(((ImageView) a.findViewById(R.id.img_praise)).getDrawable()).getCreatedFromResId() == R.drawable.img_praise);

        // share with the share code the server made; reward the author
        AppHarness.await(() -> a.findViewById(R.id.saveTv).getVisibility() == View.VISIBLE);
        assertEquals("分享", text(a, R.id.saveTv));
        a.findViewById(R.id.saveTv).performClick();
        Intent share = next(shadowOf(a));
        assertEquals(ShareRuleActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(a.shareNo, share.getStringExtra("share_no"));
        assertEquals("免费推荐：曼城让球分析", share.getStringExtra("tvTitle"));
        a.findViewById(R.id.ll_reward).performClick();
        Intent reward = next(shadowOf(a));
        assertEquals(RewardActivity.class.getName(), reward.getComponent().getClassName());
        // The reward Intent carries the author's id 106, as the expert-page Intent below does.
        assertEquals(106, reward.getIntExtra("expert_id", 0));

        a.findViewById(R.id.ll_follow).performClick();
        AppHarness.await(() -> text(a, R.id.tv_follow).equals("已关注"));
        ((View) a.findViewById(R.id.iv_avatar).getParent()).performClick();
        Intent expert = next(shadowOf(a));
        assertEquals(ExpertDetailActivity.class.getName(), expert.getComponent().getClassName());
        assertEquals(106, expert.getIntExtra("id", 0));

        // what the server kept
        ForecastDetailActivity b = open(8, "已关注");
        AppHarness.await(() -> text(b, R.id.tv_praise).equals("赞  " + (praises + 1)));
        b.findViewById(R.id.ll_follow).performClick();
        AppHarness.await(() -> text(b, R.id.tv_follow).equals("关注"));
    }

    @Test
    public void signedOutReaderOfAnUnboughtForecast() {
        AppHarness.server();
        ForecastDetailActivity a = open(2, "阿森纳让一球能否打出");
        // The price shows with a yen sign and one decimal, while the content field stays empty.
        // The text asserted absent is the paid content.
        assertEquals("\u00A528.0", text(a, R.id.tv_price));
        assertEquals("", text(a, R.id.tv_content));
        assertFalse(AppHarness.texts(a).contains("阿森纳中场控制力强，让一球盘口水位下调。推荐：阿森纳-1。"));
        a.findViewById(R.id.ll_follow).performClick();
        assertEquals(LoginActivity.class.getName(), next(shadowOf(a)).getComponent().getClassName());
        a.findViewById(R.id.ll_reward).performClick();
        assertEquals(LoginActivity.class.getName(), next(shadowOf(a)).getComponent().getClassName());

        // opened from the expert's own page, the author tap goes back to it
        Intent fromExpert = new Intent(RuntimeEnvironment.getApplication(), ForecastDetailActivity.class)
                .putExtra("expertForecast", a.forecast).putExtra("isClose", "0");
        ForecastDetailActivity b = Robolectric.buildActivity(ForecastDetailActivity.class, fromExpert).setup().get();
        ((View) b.findViewById(R.id.iv_avatar).getParent()).performClick();
        assertTrue(b.isFinishing());
    }
}
