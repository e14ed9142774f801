/*
 * Creates and versions the SQLite file lottery.db, which holds the single message table whose
 * names come from LotteryContract.
 */
package com.oblatix.footballlotterymaster.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LotteryDbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    public static final String DATABASE_NAME = "lottery.db";

    public LotteryDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // message_id is UNIQUE with ON CONFLICT REPLACE. Inserting a row whose message_id already
        // exists replaces the old row instead of failing, and the new row gets a new _ID.
        final String SQL_CREATE_MESSAGE = "CREATE TABLE " + LotteryContract.MessageColumns.TABLE_NAME + " (" +
                LotteryContract.MessageColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT ," +
                LotteryContract.MessageColumns.MESSAGE_ID + " INTEGER NOT NULL ," +
                LotteryContract.MessageColumns.TITLE + " TEXT NOT NULL ," +
                LotteryContract.MessageColumns.CONTENT + " TEXT NOT NULL ," +
                LotteryContract.MessageColumns.MESSAGE_TIME + " LONG NOT NULL ," +
                LotteryContract.MessageColumns.URL + " TEXT NOT NULL ," +
                LotteryContract.MessageColumns.IS_READ + " INTEGER NOT NULL ," +
                LotteryContract.MessageColumns.USER_ID + " INTEGER NOT NULL ," +
                " UNIQUE (" + LotteryContract.MessageColumns.MESSAGE_ID + ") ON CONFLICT REPLACE" +
                ");";
        db.execSQL(SQL_CREATE_MESSAGE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On any version change the table is dropped and rebuilt, so all stored messages are lost
        // when DATABASE_VERSION is raised.
        String SQL_DELETE = "DROP TABLE IF EXISTS " + LotteryContract.MessageColumns.TABLE_NAME;
        db.execSQL(SQL_DELETE);
        onCreate(db);
    }
}
