/*
 * Drives the settings pages under Robolectric against the harness server. The first test covers
 * the Mine tab's help and settings entries, then the settings screen's cache clearing and its
 * links. The next two cover the feedback form's character counter, its checks and its submission.
 * The last covers the three static text pages. Each hop is checked by the class of the started
 * intent, and the next screen is built from that same intent, so every screen gets exactly the
 * extras its caller sent.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static com.oblatix.footballlotterymaster.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Job 13: Mine's settings row and help title, the cache clearing and the rows to the other pages. */
    @Test
    public void mineOpensSettingsAndHelpAndSettingsClearsTheCacheAndOpensItsPages() {
        // The harness server is started before sign-up and sign-in, so those steps and the tab
        // loads below have a server to answer them.
        AppHarness.server();
        AppHarness.signUp("13930000001");
        AppHarness.signIn("13930000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Mine fragment is added when its tab is selected, so the test waits for its settings
        // row to exist before reading the fragment's view by tag.
        main.mTabHost.setCurrentTab(3);
        AppHarness.await(() -> main.findViewById(R.id.item_settings) != null);
        View mine = main.getSupportFragmentManager().findFragmentByTag("我的").getView();

        mine.findViewById(R.id.saveTv).performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        mine.findViewById(R.id.item_settings).performClick();
        // This intent is kept and passed to buildActivity below rather than built again.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        assertTrue(AppHarness.texts(settings).contains("设置"));
        // The handlers are called directly with a null view, as the test has no clicked view to
        // give them.
        settings.clearCache(null);
        // Clearing completes asynchronously, so the latest toast is polled until the completion
        // text appears.
        AppHarness.await(() -> "清除完成".equals(ShadowToast.getTextOfLatestToast()));
        settings.feedback(null);
        assertEquals(FeedBackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.aboutUs(null);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.callMe(null);
        assertEquals(CallMeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 14: the counter counts down from 200 (and back up when cleared), a sent form reaches the server. */
    @Test
    public void feedbackCountsItsCharactersAndSendsTextAndPhone() {
        AppHarness.server();
        // The feedback form is used here without signing in.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText text = feedback.findViewById(R.id.edt_feedback);
        TextView count = feedback.findViewById(R.id.tv_count);
        // The counter shows 200 minus the text's length: this 11-character text leaves 189, and an
        // empty text gives back the full 200.
        text.setText("期待更多英超专家的预测");
        assertEquals("剩余189字符可以输入", count.getText().toString());
        text.setText("");
        assertEquals("剩余200字符可以输入", count.getText().toString());

        // The text has a leading and a trailing blank, and the content asserted on the server has
        // neither, so the sent text is trimmed.
        text.setText(" 请增加德甲的专家 ");
        ((EditText) feedback.findViewById(R.id.edt_phone)).setText("13930000002");
        feedback.feedback(null);
        // Sending is asynchronous; the activity finishing is the sign that it succeeded.
        AppHarness.await(feedback::isFinishing);
        assertEquals("提交成功", toast());
        List<JsonObject> sent = AppHarness.server().feedbacks();
        // The harness keeps every feedback it received, so only the newest record is checked.
        JsonObject last = sent.get(sent.size() - 1);
        assertEquals("请增加德甲的专家", last.get("content").getAsString());
        assertEquals("13930000002", last.get("mobile_no").getAsString());
    }

    /** The form's checks in their order, and a text of blanks that the server refuses: the screen stays. */
    @Test
    public void feedbackChecksTextAndPhoneAndKeepsTheFormWhenTheServerRefuses() {
        AppHarness.server();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText text = feedback.findViewById(R.id.edt_feedback);
        EditText phone = feedback.findViewById(R.id.edt_phone);
        // With both fields empty the content check fires first; the phone is not looked at yet.
        feedback.feedback(null);
        assertEquals("反馈内容不能为空!", toast());
        // Blanks alone pass the local content check, because the next message is about the phone;
        // this is what lets the blank text reach the server later.
        text.setText("   ");
        feedback.feedback(null);
        assertEquals("手机号码不能为空!", toast());
        // Ten digits fail the format check; the eleven-digit number below passes.
        phone.setText("1393000000");
        feedback.feedback(null);
        assertEquals("手机号码格式不正确!", toast());
        phone.setText("13930000003");
        // The count is taken before sending, so a refusal can be shown to store nothing.
        int before = AppHarness.server().feedbacks().size();
        feedback.feedback(null);
        // This message is the server's, without the trailing "!" of the local check, which tells
        // the two apart.
        AppHarness.await(() -> "反馈内容不能为空".equals(toast()));
        assertFalse(feedback.isFinishing());
        assertEquals(before, AppHarness.server().feedbacks().size());
    }

    /** Job 15: about us, help and contact us show their title and their text, and close from the title bar. */
    @Test
    public void staticPagesShowTheirTitleAndText() {
        // Three parallel arrays read with the same index: page class, expected title and body
        // string resource.
        Class<?>[] pages = {AboutUsActivity.class, HelpActivity.class, CallMeActivity.class};
        String[] titles = {"关于我们", "使用帮助", "联系我们"};
        int[] bodies = {R.string.about_us_text, R.string.help_text, R.string.call_me_text};
        for (int i = 0; i < pages.length; i++) {
            // The cast is unchecked because the array holds Class<?>; every entry is an Activity
            // subclass.
            @SuppressWarnings("unchecked")
            android.app.Activity page = Robolectric.buildActivity((Class<android.app.Activity>) pages[i]).setup().get();
            List<String> texts = AppHarness.texts(page);
            assertTrue(texts.contains(titles[i]));
            assertTrue(texts.contains(page.getString(bodies[i])));
            assertFalse(page.getString(bodies[i]).equals(titles[i])); // a text of its own, not the title again
            // backIv is the title bar's back button; clicking it finishes the page.
            page.findViewById(R.id.backIv).performClick();
            assertTrue(page.isFinishing());
        }
    }
}
