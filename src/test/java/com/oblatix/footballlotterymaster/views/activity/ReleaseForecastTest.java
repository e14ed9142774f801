/*
 * Tests publishing a forecast across three screens. Helpers sign the expert in and open the home
 * so that IndexFragment holds its section list, which step three offers. Step one starts from a
 * plain intent. Steps two and three start either from the intent the previous step recorded or
 * from a hand-built one carrying the title and content extras, and saveTv moves each step on. One
 * test publishes, checks the listing, and takes the forecast off the shelf again. The other checks
 * each validation message in turn and then the free mode.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.common.util.DateTimeUtil;
import com.oblatix.footballlotterymaster.views.fragment.IndexFragment;
import com.oblatix.footballlotterymaster.widget.WheelView;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Publishing a forecast in three steps: title, content, then section, price and free time. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseForecastTest {

    /** Signs the expert in and starts the home screen, whose sections step three offers. */
    private static void expertAtHome(String phone) {
        AppHarness.server();
        AppHarness.signIn(phone, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Step three reads the sections from IndexFragment.instance, so at least five must have
        // loaded before any step three is built.
        AppHarness.await(() -> IndexFragment.instance.typeList.size() >= 5);
        // The loop body is empty because getNextStartedActivity removes one intent per call. The
        // loop ends with the queue drained, so later reads see only this test's starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the home's own first-run opening of the free zone
        }
    }

    private static ReleaseForecastStepOneActivity stepOne() {
        // the intent the Mine tab's 发布预测 sends
        return Robolectric.buildActivity(ReleaseForecastStepOneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReleaseForecastStepOneActivity.class)).setup().get();
    }

    private static void enter(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void next(android.app.Activity a) {
        // saveTv is each step's next button. On step three it publishes.
        a.findViewById(R.id.saveTv).performClick();
    }

    /**
     * Builds step three directly with the title and content extras step two sends, skipping the
     * first two screens.
     */
    private static ReleaseForecastStepThreeActivity stepThree(String title, String content) {
        return Robolectric.buildActivity(ReleaseForecastStepThreeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ReleaseForecastStepThreeActivity.class).putExtra("title", title).putExtra("content", content)).setup().get();
    }

    /** Picks day (0 = today), hour and minute on the free-time wheels and confirms. */
    private static void pickFreeTime(ReleaseForecastStepThreeActivity a, int day, int hour, int minute) {
        // The free-time label opens the picker dialog, which is then found as the latest dialog
        // shown.
        a.findViewById(R.id.tv_free_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheel1)).setCurrentItem(day);
        ((WheelView) dialog.findViewById(R.id.wheel2)).setCurrentItem(hour);
        ((WheelView) dialog.findViewById(R.id.wheel3)).setCurrentItem(minute);
        // btn_ok writes the picked day, hour and minute into tv_free_time.
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void publishesAForecastThatIsThenListed() {
        expertAtHome("13800000105");
        ReleaseForecastStepOneActivity one = stepOne();
        enter(one, R.id.edt_title, "周末意甲：都灵主场小球");
        next(one);
        Intent toTwo = shadowOf(one).getNextStartedActivity();
        ReleaseForecastStepTwoActivity two = Robolectric.buildActivity(ReleaseForecastStepTwoActivity.class, toTwo).setup().get();
        // The content has spaces at both ends, and the listing below holds it trimmed.
        enter(two, R.id.edt_content, "  两队防守稳固，近5次交锋4次小球。推荐：小2.5球。  ");
        next(two);
        Intent toThree = shadowOf(two).getNextStartedActivity();
        ReleaseForecastStepThreeActivity three = Robolectric.buildActivity(ReleaseForecastStepThreeActivity.class, toThree).setup().get();
        // These section labels come from the home list loaded in expertAtHome.
        assertTrue(AppHarness.texts(three).containsAll(List.of("竞彩足球", "亚盘", "大小球", "北单", "免费区")));
        // btn_three picks a section. btn_hundred fills the price with 100, which is then typed
        // over with 20.
        three.findViewById(R.id.btn_three).performClick();
        three.findViewById(R.id.btn_hundred).performClick();
        assertEquals("100", ((TextView) three.findViewById(R.id.edt_price)).getText().toString());
        enter(three, R.id.edt_price, "20");
        pickFreeTime(three, 2, 9, 30);
        // The expected label comes from the same DateTimeUtil.formatDateTime call for day 2 at
        // 09:30, so the check does not depend on today's date.
        assertEquals(DateTimeUtil.formatDateTime(2, 9, 30), ((TextView) three.findViewById(R.id.tv_free_time)).getText().toString());
        next(three);
        AppHarness.await(three::isFinishing);
        assertEquals("发布成功", AppHarness.toast());
        // Publishing finishes all three step screens, not only the last one.
        assertTrue(one.isFinishing() && two.isFinishing());

        // listed among the expert's forecasts, with the price and content sent
        ActivityController<ForecastListActivity> mine = Robolectric.buildActivity(ForecastListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForecastListActivity.class)).setup();
        ListView list = (ListView) mine.get().findViewById(R.id.listview);
        List<String> row = AppHarness.texts(ForecastFlows.row(list, "周末意甲：都灵主场小球"));
        // The row carries the shelf state and the price sent, with one decimal.
        assertTrue(row.toString(), row.containsAll(List.of("已上架", "¥20.0")));
        assertEquals("两队防守稳固，近5次交锋4次小球。推荐：小2.5球。", mine.get().forecastList.get(0).comContent);
        // taken off the shelf again, so the home and section lists other tests read stay as seeded
        ForecastFlows.tap(list, "周末意甲：都灵主场小球", R.id.btn_ban);
        // After btn_ban the first forecast's comState reads 1.
        AppHarness.await(() -> mine.get().forecastList.get(0).comState == 1);
        mine.pause().stop().destroy();
    }

    @Test
    public void titleContentPriceFreeTimeAndSectionRules() {
        expertAtHome("13800000105");
        ReleaseForecastStepOneActivity one = stepOne();
        // An empty title is refused first.
        next(one);
        assertEquals("标题不能为空", AppHarness.toast());
        // The title ends in a surrogate pair, an emoji, which step one refuses. Nothing is started
        // after either refusal.
        enter(one, R.id.edt_title, "稳胆\uD83D\uDE00");
        next(one);
        assertEquals("标题不能含有表情", AppHarness.toast());
        assertEquals(null, shadowOf(one).getNextStartedActivity());

        Intent toTwo = new Intent(RuntimeEnvironment.getApplication(), ReleaseForecastStepTwoActivity.class).putExtra("title", "标题");
        ReleaseForecastStepTwoActivity two = Robolectric.buildActivity(ReleaseForecastStepTwoActivity.class, toTwo).setup().get();
        next(two);
        assertEquals("正文不能为空", AppHarness.toast());
        // 20,001 characters is past what step two accepts.
        enter(two, R.id.edt_content, "长".repeat(20_001));
        next(two);
        assertEquals("正文内容过多", AppHarness.toast());
        assertEquals(null, shadowOf(two).getNextStartedActivity());

        ReleaseForecastStepThreeActivity three = stepThree("标题", "正文");
        // An empty, a decimal and a below-5 price all get the same message. The price is passed as
        // the assertion message, so a failure names it.
        for (String price : new String[] {"", "5.5", "4"}) {
            enter(three, R.id.edt_price, price);
            next(three);
            assertEquals(price, "仅允许输入正数,且金额大于5元。", AppHarness.toast());
        }
        // 5 passes the price check, so the next refusal is about the missing free time.
        enter(three, R.id.edt_price, "5");
        next(three);
        assertEquals("请选择免费时间", AppHarness.toast());
        java.util.Calendar now = java.util.Calendar.getInstance();
        // A free time at the current hour and minute is refused as invalid. Tomorrow at 08:00
        // passes.
        pickFreeTime(three, 0, now.get(java.util.Calendar.HOUR_OF_DAY), now.get(java.util.Calendar.MINUTE));
        next(three);
        assertEquals("免费时间选择无效", AppHarness.toast());
        pickFreeTime(three, 1, 8, 0);
        next(three);
        // The section is checked last, after price and free time, and the screen stays open.
        assertEquals("请选择发布类型", AppHarness.toast());
        assertFalse(three.isFinishing());

        // free: the price is 0 and locked, the section is the free one, no free time is asked
        ((android.widget.RadioButton) three.findViewById(R.id.rb_yes)).setChecked(true);
        assertEquals("0", ((TextView) three.findViewById(R.id.edt_price)).getText().toString());
        assertFalse(three.findViewById(R.id.edt_price).isEnabled());
        assertTrue(((android.widget.CheckBox) three.findViewById(R.id.btn_ten)).isChecked());
        assertEquals("", ((TextView) three.findViewById(R.id.tv_free_time)).getText().toString());
    }
}
