/*
 * Checks the message table of the app's content provider through the application's
 * ContentResolver, as other code would reach it. Each test inserts rows built by one helper, then
 * reads the whole table back with an unfiltered query. One test checks a plain insert and
 * read-back; the other checks that a second insert with the same message id leaves a single row
 * holding only the new values.
 */
package com.oblatix.footballlotterymaster.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LotteryProviderTest {

    /**
     * Fills every message column so an insert never depends on column defaults; only the id and
     * title vary, and the content is derived from the title, so rows stay distinguishable while
     * time, URL, read flag and user stay fixed.
     */
    private static ContentValues message(long messageId, String title) {
        ContentValues values = new ContentValues();
        values.put(LotteryContract.MessageColumns.MESSAGE_ID, messageId);
        values.put(LotteryContract.MessageColumns.TITLE, title);
        values.put(LotteryContract.MessageColumns.CONTENT, "content of " + title);
        values.put(LotteryContract.MessageColumns.MESSAGE_TIME, 1700000000000L);
        values.put(LotteryContract.MessageColumns.URL, "");
        values.put(LotteryContract.MessageColumns.IS_READ, 0);
        values.put(LotteryContract.MessageColumns.USER_ID, 7);
        return values;
    }

    @Test
    public void insertedMessageIsReturnedByTheQueryOfTheMessageTable() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri row = resolver.insert(LotteryContract.MessageColumns.CONTENT_URI, message(42, "hello"));
        // The URI returned for a new row is the table URI followed by a further path segment,
        // which the prefix check with the trailing slash requires.
        assertTrue(row.toString().startsWith(LotteryContract.MessageColumns.CONTENT_URI + "/"));

        // Null projection, selection and order return every column of every row, so a count of
        // exactly one holds only while the table starts empty in this test.
        try (Cursor cursor = resolver.query(LotteryContract.MessageColumns.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(42, cursor.getLong(cursor.getColumnIndexOrThrow(LotteryContract.MessageColumns.MESSAGE_ID)));
            assertEquals("hello", cursor.getString(cursor.getColumnIndexOrThrow(LotteryContract.MessageColumns.TITLE)));
        }
    }

    @Test
    public void aMessageWithTheSameIdReplacesTheOldRowAndItsReadState() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues read = message(5, "first");
        // Marks the first row as read so the test can show that the read flag does not survive a
        // replacement.
        read.put(LotteryContract.MessageColumns.IS_READ, 1);
        resolver.insert(LotteryContract.MessageColumns.CONTENT_URI, read);
        // Same MESSAGE_ID 5 as the row above; the assertions below expect one row titled "second"
        // with IS_READ 0, so the whole old row is replaced rather than merged with the new values.
        resolver.insert(LotteryContract.MessageColumns.CONTENT_URI, message(5, "second"));

        try (Cursor cursor = resolver.query(LotteryContract.MessageColumns.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("second", cursor.getString(cursor.getColumnIndexOrThrow(LotteryContract.MessageColumns.TITLE)));
            assertEquals(0, cursor.getInt(cursor.getColumnIndexOrThrow(LotteryContract.MessageColumns.IS_READ)));
        }
    }
}
