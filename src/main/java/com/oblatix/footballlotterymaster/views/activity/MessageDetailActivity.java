/*
 * Shows one stored message for the signed-in user and marks it read. initViews takes the message
 * id from the intent. initData queries the message content provider by that id and
 * MyApp.user.userId, then fills the title, content and formatted time. It shows the view button
 * only when a URL exists and writes the row back with is_read set to 1. The button opens
 * WebViewActivity with that URL.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.common.util.DateUtils;
import com.oblatix.footballlotterymaster.data.LotteryContract;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

public class MessageDetailActivity extends BackActivity {

    private TextView titleView;
    private TextView timeView;
    private TextView contentView;
    private Button viewButton;

    private String messageId;
    private String title;
    private String content;
    private String url;
    private long time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        titleView = (TextView) findViewById(R.id.tv_title);
        timeView = (TextView) findViewById(R.id.tv_time);
        contentView = (TextView) findViewById(R.id.tv_content);
        viewButton = (Button) findViewById(R.id.btn_view);

        // Reuses MessageListActivity.PROJECTION, so the COLUMN_* indices read below match its
        // column order. messageId must already be set by initViews when this runs.
        Cursor cursor = getContentResolver().query(LotteryContract.MessageColumns.CONTENT_URI, MessageListActivity.PROJECTION, "message_id = ? AND " +
                        "user_id = ?"
                , new String[]{messageId, MyApp.user.userId + ""}, "message_time DESC");

        cursor.moveToFirst();
        title = cursor.getString(MessageListActivity.COLUMN_TITLE);
        content = cursor.getString(MessageListActivity.COLUMN_CONTENT);
        url = cursor.getString(MessageListActivity.COLUMN_URL);
        time = cursor.getLong(MessageListActivity.COLUMN_TIME);
        cursor.close();
        titleView.setText(title);
        contentView.setText(content);
        timeView.setText(DateUtils.formatChineseDateTime(time));
        // An empty url string hides the button, so the button appears only for messages that have
        // a link.
        if (url.length() > 0) {
            viewButton.setVisibility(View.VISIBLE);
        } else {
            viewButton.setVisibility(View.GONE);
        }

        // store the message again, marked as read
        ContentValues contentValues = new ContentValues();
        contentValues.put("message_id", messageId);
        contentValues.put("title", title);
        contentValues.put("content", content);
        contentValues.put("url", url);
        contentValues.put("message_time", time);
        contentValues.put("is_read", 1);
        contentValues.put("user_id", MyApp.user.userId);
        // Both calls send the same values. insert adds them as a row, and update then writes them,
        // including is_read = 1, to every row matching this message_id and user_id.
        getContentResolver().insert(LotteryContract.MessageColumns.CONTENT_URI, contentValues);
        getContentResolver().update(LotteryContract.MessageColumns.CONTENT_URI, contentValues, "message_id = ? AND " +
                "user_id = ?"
                , new String[]{messageId, MyApp.user.userId + ""});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initViews() {
        // The key is "mess_id", so whatever starts this screen must put the id under that exact
        // string.
        messageId = getIntent().getStringExtra("mess_id");
    }

    public void viewDetail(View view) {
        startActivity(new Intent(this, WebViewActivity.class)
                .putExtra("url", url));
    }
}
