/*
 * Stateless static helpers. getFilePath works with ImageFileUtil: Uris that class creates map back
 * to files in its image folder, file Uris give their own path, and other Uris go to MediaStore.
 */
package com.oblatix.footballlotterymaster.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.TypedValue;

import com.oblatix.footballlotterymaster.views.activity.LoginActivity;

import java.io.File;
import java.util.Locale;

public class CommonUtil {

    /**
     * Coin amounts with two decimals, e.g. 30 gives "30.00".
     */
    public static String formatMoney(double money) {
        // Locale.US keeps the dot as the decimal separator on any device locale, e.g. 1234.5 gives
        // "1234.50" with no grouping.
        return String.format(Locale.US, "%.2f", money);
    }

    public static void gotoLogin(Context context) {
        // No task flag is added, so the context should be an Activity.
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * The session is no longer valid (ret_code 65546): the login screen opens in a new task.
     */
    public static void gotoLoginNewTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int dpToPx(int dp) {
        // Uses the system display metrics, so no Context is needed; e.g. 16 dp at density 2.0
        // gives 32 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }

    public static int spToPx(int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                Resources.getSystem().getDisplayMetrics()));
    }

    /**
     * The file behind a file Uri, an image Uri from ImageFileUtil.createImageUri, or a media
     * content Uri; null when there is none.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Checked before the content query: these Uris are mapped to getImageDir plus their last
        // segment, the file name that createImageUri chose.
        if (ImageFileUtil.getAuthority().equals(uri.getAuthority())) {
            return new File(ImageFileUtil.getImageDir(), uri.getLastPathSegment()).getAbsolutePath();
        }
        String path = null;
        // Other Uris are asked for the DATA column; a null cursor or an empty result leaves path
        // null.
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
