/*
 * Checks the message list and detail screens end to end. Rows go straight into the message content
 * provider. The list screen must then show only the signed-in user's two rows, newest first. A row
 * click starts the detail screen with the message id as a string extra. The detail screen must
 * mark that row read in the provider and, since the message has a url, offer a button that starts
 * the web view screen with that url.
 */
package com.oblatix.footballlotterymaster.views.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.AppHarness;
import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.data.LotteryContract;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    /** A row of the message store, as the push of a message would write it. */
    private static void store(int messageId, String title, String url, long time, int userId) {
        // Each row starts unread (is_read 0), and its content is the title behind a fixed prefix,
        // so the screens can be checked for both title and content texts.
        ContentValues values = new ContentValues();
        values.put("message_id", messageId);
        values.put("title", title);
        values.put("content", "内容：" + title);
        values.put("url", url);
        values.put("message_time", time);
        values.put("is_read", 0);
        values.put("user_id", userId);
        RuntimeEnvironment.getApplication().getContentResolver().insert(LotteryContract.MessageColumns.CONTENT_URI, values);
    }

    /** Job 16: the list shows the signed-in user's messages, newest first; the detail shows one and marks it read. */
    @Test
    public void listShowsTheUsersMessagesAndTheDetailMarksOneReadAndOpensItsLink() {
        AppHarness.server();
        AppHarness.signUp("13930000101");
        AppHarness.signIn("13930000101", "123456");
        int me = MyApp.user.userId;
        store(1, "竞猜开奖", "", 1700000000000L, me);
        store(2, "充值到账", "http://www.share.example/gw/recharge.html", 1700000500000L, me);
        // Message 3 has the latest time but belongs to another user id, so the list must filter by
        // user and not just sort by time.
        store(3, "别人的消息", "", 1700000900000L, me + 1);

        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        ListView listView = list.findViewById(R.id.listview);
        // The list fills asynchronously, and waiting for exactly two children relies on message 3
        // being filtered out.
        AppHarness.await(() -> listView.getChildCount() == 2);
        List<String> texts = AppHarness.texts(listView);
        // Message 2 is newer (1700000500000 ms against 1700000000000 ms), so its title is expected
        // among the first row's texts, at index 1 of the collected list.
        assertEquals("充值到账", texts.get(1));
        assertTrue(texts.containsAll(List.of("竞猜开奖", "内容：竞猜开奖")));
        assertTrue(!texts.contains("别人的消息"));

        // Position 0 is the newest row, message 2, so the intent must carry "2" as a string extra,
        // not an int.
        listView.performItemClick(listView.getChildAt(0), 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("2", open.getStringExtra("mess_id"));
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        assertTrue(AppHarness.texts(detail).containsAll(List.of("充值到账", "内容：充值到账")));
        // The provider is queried directly: opening the detail must have changed is_read from 0 to
        // 1 for message_id 2.
        try (Cursor row = detail.getContentResolver().query(LotteryContract.MessageColumns.CONTENT_URI,
                new String[]{"is_read"}, "message_id = 2", null, null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals(1, row.getInt(0));
        }
        // The view button must be visible because message 2 has a non-empty url.
        View view = detail.findViewById(R.id.btn_view);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.share.example/gw/recharge.html", web.getStringExtra("url"));
    }
}
