package com.oblatix.footballlotterymaster.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.Nullable;

public class LotteryProvider extends ContentProvider {

    private static final int MESSAGE_CODE = 100;

    /**
     * Maps the one table path to MESSAGE_CODE; everything else matches NO_MATCH and reaches the
     * default branches.
     */
    private static final UriMatcher uriMatcher = buildUriMatcher();

    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(LotteryContract.AUTHORITY, LotteryContract.MessageColumns.TABLE_NAME, MESSAGE_CODE);
        return matcher;
    }

    private LotteryDbHelper dbHelper;


    @Override
    public boolean onCreate() {
        // The helper opens the database file only on the first getReadableDatabase or
        // getWritableDatabase call, so this step does no disk work.
        dbHelper = new LotteryDbHelper(getContext());
        return true;
    }


    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        switch (uriMatcher.match(uri)) {
            case MESSAGE_CODE:
                // selection, selectionArgs, projection and sortOrder go straight to SQLite, and no
                // grouping or having clause is applied.
                cursor = dbHelper.getReadableDatabase().query(LotteryContract.MessageColumns.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
                // Lets ContentResolver.notifyChange on this URI tell the cursor's observers to
                // reload.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            default:
                throw new UnsupportedOperationException("unknow uri :" + uri);
        }
        return cursor;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case MESSAGE_CODE:
                return LotteryContract.MessageColumns.CONTENT_TYPE_DIR;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The writable database is opened before the URI is checked, so even an unknown URI opens
        // it before the exception.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case MESSAGE_CODE:
                long id = db.insert(LotteryContract.MessageColumns.TABLE_NAME, null, values);
                // SQLiteDatabase.insert returns -1 on failure, and this check turns that into an
                // SQLException. A duplicate message_id replaces the old row instead of failing,
                // because of the table's conflict clause.
                if (id <= 0) {
                    throw new SQLException("Failed to insert into " + uri);
                }
                Uri returnUri = LotteryContract.MessageColumns.getUriForId(id);
                getContext().getContentResolver().notifyChange(uri, null);
                return returnUri;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case MESSAGE_CODE:
                count = db.delete(LotteryContract.MessageColumns.TABLE_NAME, selection, selectionArgs);
                db.delete(LotteryContract.MessageColumns.TABLE_NAME, selection, selectionArgs);
                if (selection == null || count != 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                getContext().getContentResolver().notifyChange(uri, null);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case MESSAGE_CODE:
                // The return value is the number of rows changed.
                count = db.update(LotteryContract.MessageColumns.TABLE_NAME, values, selection, selectionArgs);
                // Notifies only when at least one row changed, so an update that matches nothing
                // does not make observers reload.
                if (count != 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                return count;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }
}
