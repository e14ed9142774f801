/*
 * Defines the authority, content URIs, MIME types and column names that the message table schema
 * and its content provider both use.
 */
package com.oblatix.footballlotterymaster.data;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public class LotteryContract {

    /**
     * Must match the authority registered for the provider. It is not final, but CONTENT_URI and
     * the MIME types are built from it when the class loads, so changing it later does not change
     * them.
     */
    public static String AUTHORITY = "com.example.footballlotterymaster";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    public static final String TABLE_NAME = "message";

    public static final class MessageColumns implements BaseColumns {

        public static final String TABLE_NAME = "message";

        public static final Uri CONTENT_URI = LotteryContract.CONTENT_URI.buildUpon().appendPath(LotteryContract.MessageColumns.TABLE_NAME).build();

        public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/" + AUTHORITY + "/" + LotteryContract.MessageColumns.TABLE_NAME;

        public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/" + AUTHORITY + "/" + LotteryContract.MessageColumns.TABLE_NAME;

        public static final String MESSAGE_ID = "message_id";

        public static final String TITLE = "title";

        public static final String CONTENT = "content";

        public static final String MESSAGE_TIME = "message_time";

        public static final String URL = "url";

        public static final String IS_READ = "is_read";

        public static final String USER_ID = "user_id";

        public static Uri getUriForId(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }
    }

}
