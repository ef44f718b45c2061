/*
 * Reads and writes typed values in the SharedPreferences file named by NAME, which is reached
 * through the App instance. Each getter returns the caller's default when the key is absent.
 */
package com.g8z.rm1.dvp7.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.g8z.rm1.dvp7.application.App;

/**
 * The app's own settings, kept in one SharedPreferences file.
 */
public class PreferenceUtil {
    public static final String NAME = "app_settings";

    /**
     * The file is looked up on every call, so App.getInstance() must already be set before any
     * method here runs.
     */
    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    /**
     * apply() updates the in-memory values at once and writes the file in the background, so a get
     * right after it already sees the new value.
     */
    public static void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void put(String key, float value) {
        preferences().edit().putFloat(key, value).apply();
    }
}
