/*
 * Opens GuessMoreActivity against AppHarness's server and follows the first question's rule link.
 * The started intent builds GuessRuleActivity, which must show the heading and the reward formula.
 * Its back icon must finish it. The game screen is destroyed at the end.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.AppHarness.await;
import static com.oblatix.footballlotterymaster.AppHarness.server;
import static com.oblatix.footballlotterymaster.AppHarness.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.oblatix.xiongmaocaiqiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GuessRuleActivityTest {

    @Test
    public void showsTheRulesFromAQuestionsRuleLinkAndCloses() {
        server();
        ActivityController<GuessMoreActivity> game = Robolectric.buildActivity(GuessMoreActivity.class).setup();
        ListView list = game.get().findViewById(R.id.listview);
        await(() -> list.getChildCount() > 0);
        // The first row is used, so the server must list at least one question.
        list.getChildAt(0).findViewById(R.id.tv_guess_rule).performClick();

        GuessRuleActivity rules = Robolectric.buildActivity(GuessRuleActivity.class,
                shadowOf(game.get()).getNextStartedActivity()).setup().get();
        assertTrue(texts(rules).contains("竞猜须知准则"));
        // The formula is searched in the joined toString rather than as one list entry, so it may
        // be part of a longer text.
        assertTrue(texts(rules).toString().contains("猜中奖励 = 竞猜熊猫币 × 所选答案的赔率"));
        rules.findViewById(R.id.backIv).performClick();
        assertTrue(rules.isFinishing());
        game.destroy();
    }
}
