/*
 * Static helpers over a private SharedPreferences file named "verify". Each put writes through
 * apply, which updates the in-memory values at once and saves to disk in the background.
 */
package com.zennomex.baselibrary.config;

import android.content.Context;
import android.content.SharedPreferences;

public class SPConfigVerify {
    /**
     * Built when the class first loads, so Hippius.init must already have run; a null context at
     * that point makes class initialization fail.
     */
    private static final SharedPreferences
            PREFERENCES = Hippius.getApplicationContext().getSharedPreferences("verify", Context.MODE_PRIVATE);

    public static SharedPreferences getPreferences() {
        return PREFERENCES;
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

    /**
     * Getters return the default when the key is absent; reading a key stored under another type
     * throws ClassCastException.
     */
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


    /**
     * Removes every key, but only in the "verify" file.
     */
    public static void clearAll() {
        getPreferences().edit().clear().apply();
    }
}
