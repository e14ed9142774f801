/*
 * Lists the signed-in user's messages, newest first, through a CursorLoader on the message content
 * provider and a MessageCursorAdapter. The loader starts in initData and is restarted on every
 * onResume, so changes such as the is_read flag written by MessageDetailActivity show up on
 * return. PROJECTION and the COLUMN_* indices are public and are also used by
 * MessageDetailActivity.
 */
package com.oblatix.footballlotterymaster.views.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.widget.ListView;

import com.oblatix.footballlotterymaster.MyApp;
import com.oblatix.footballlotterymaster.data.LotteryContract;
import com.oblatix.footballlotterymaster.views.adapter.MessageCursorAdapter;
import com.oblatix.footballlotterymaster.views.base.BackActivity;
import com.oblatix.xiongmaocaiqiu.R;

public class MessageListActivity extends BackActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final int LOADER_ID = 110;

    /**
     * Each COLUMN_* constant below is the position of its name in this array. Reordering or
     * inserting a column means updating those indices and every reader of them.
     */
    public static final String[] PROJECTION = new String[]{
            "message._id",
            "message_id",
            "title",
            "content",
            "url",
            "message_time",
            "is_read",
            "user_id"
    };
    public static final int COLUMN_ID = 0;

    public static final int COLUMN_MESSAGE_ID = 1;
    public static final int COLUMN_TITLE = 2;
    public static final int COLUMN_CONTENT = 3;
    public static final int COLUMN_URL = 4;
    public static final int COLUMN_TIME = 5;
    public static final int COLUMN_IS_READ = 6;
    public static final int COLUMN_USER_ID = 7;

    MessageCursorAdapter adapter;

    private ListView listView;

    @Override
    protected void initData() {
        // The adapter starts with a null cursor and onLoadFinished supplies the data later. The
        // empty view shows until then, or when the user has no messages.
        adapter = new MessageCursorAdapter(this, null, 0);
        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        getSupportLoaderManager().initLoader(LOADER_ID, null, this);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
        listView.setEmptyView(findViewById(R.id.empty_view));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reruns the query every time the screen resumes, so read flags written by other screens
        // are picked up.
        getSupportLoaderManager().restartLoader(LOADER_ID, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = LotteryContract.MessageColumns.CONTENT_URI;
        // Filters to MyApp.user.userId, passed as a string argument, and sorts by message_time
        // descending.
        return new CursorLoader(this, uri, PROJECTION,
                "user_id = ?", new String[]{MyApp.user.userId + ""}, "message_time DESC"
        );
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // swapCursor, unlike changeCursor, leaves the old cursor open, since the loader manages
        // its cursors.
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference to the cursor before the loader releases it.
        adapter.swapCursor(null);
    }
}
