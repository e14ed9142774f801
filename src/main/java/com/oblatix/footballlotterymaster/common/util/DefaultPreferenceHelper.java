/*
 * Wraps the default SharedPreferences with boolean and string get/save pairs; each save commits
 * its own editor, so every save call is one synchronous disk write.
 */
package com.oblatix.footballlotterymaster.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DefaultPreferenceHelper {

    private SharedPreferences preferences;


    public DefaultPreferenceHelper(Context context) {
        // Uses the app's default preferences file, so these keys share one namespace with any
        // other code using that file.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // commit writes to disk synchronously on the calling thread, and its boolean result is
        // ignored.
        editor.commit();
    }

    /**
     * The default comes back when the key is missing; a key stored with another type makes
     * getBoolean throw ClassCastException.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void saveString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        // A null value removes the key, so getString then returns the caller's default.
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

}
