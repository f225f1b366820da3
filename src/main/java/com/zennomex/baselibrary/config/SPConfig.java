/*
 * Static wrappers over one private SharedPreferences file, fetched again from the application
 * context on every call. Each write uses its own editor and apply(), so the value is visible in
 * memory at once and reaches disk asynchronously. Several writes in a row are separate commits.
 * Reads return the given default when the key is missing or was removed.
 */
package com.zennomex.baselibrary.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's main preferences (file "hippius_sp"). Hippius.init must have run before first use.
 */
public class SPConfig {
    private static final String SP_NAME = "hippius_sp";

    public static SharedPreferences getPreferences() {
        return Hippius.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void removeKey(String key) {
        getPreferences().edit().remove(key).apply();
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void clearAll() {
        // Removes every key in this preferences file, including keys written by other code through
        // getPreferences.
        getPreferences().edit().clear().apply();
    }
}
