/*
 * Process-wide singleton that wraps one SharedPreferences file named after the application
 * package. The package name is read from MyApp.instance when the class is first loaded.
 * getInstance builds the wrapper once from the first Context passed, and later Contexts are
 * ignored. Each put and remove commits at once, and each getter without a default returns null, 0,
 * 0f or false for a missing key.
 */
package com.oblatix.footballlotterymaster.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.oblatix.footballlotterymaster.MyApp;

public class PreferenceHelper {

    private static PreferenceHelper instance = null;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private static String packageName;

    static {
        // Runs when the class loads, so MyApp.instance must already be set before any use of
        // PreferenceHelper, or class initialization fails.
        packageName = MyApp.instance.getPackageName();

    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);

        }
        return instance;

    }

    private PreferenceHelper(Context context) {
        initPreferences(context);

    }

    private void initPreferences(Context context) {
        // A null context leaves preferences and editor null, so every later get or put throws
        // NullPointerException.
        if (context != null) {
            preferences = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();

    }

    public String getString(String key) {
        return getString(key, null);

    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);

    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();

    }

    public int getInt(String key) {
        return getInt(key, 0);

    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);

    }

    public void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();

    }

    public float getFloat(String key) {
        return getFloat(key, 0f);

    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);

    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();

    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);

    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);

    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();

    }
}
