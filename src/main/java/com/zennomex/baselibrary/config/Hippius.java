/*
 * Static entry point for app-wide state: init keeps the application context, config calls forward
 * to the Configurator singleton, and the access token is written both to Configurator memory and
 * to SPConfig so reads can fall back from one to the other. init must run before
 * getApplicationContext, getCurrentActivity or SPConfigVerify are used.
 */
package com.zennomex.baselibrary.config;

import android.app.Activity;
import android.content.Context;

import com.zennomex.baselibrary.BaseApplication;

public final class Hippius {

    private static Context mContext;
    private static boolean openSale;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void putConfig(String key, Object value) {
        Configurator.getInstance()
                .putConfig(key, value);
    }

    public static <T> T getConfig(String key) {
        return Configurator.getInstance().getConfig(key);
    }

    public static void setAccessToken(String token) {
        Configurator.getInstance().putConfig("inja_access_token", token);
        SPConfig.putString("inja_access_token", token);
    }

    public static void clearAccessToken() {
        // Both stores are cleared so the preference fallback in getAccessToken cannot return the
        // old token.
        Configurator.getInstance().putConfig("inja_access_token", null);
        SPConfig.putString("inja_access_token", null);
    }

    public static String getAccessToken() {
        // Memory is checked first; the stored copy is read only when the in-memory value is null,
        // such as before setAccessToken has run in this process.
        String accessToken = Configurator.getInstance().getConfig("inja_access_token");
        if (accessToken != null) {
            return accessToken;
        } else {
            return SPConfig.getString("inja_access_token", null);
        }
    }

    /**
     * The same token as getAccessToken (the HZERO gateway token), under the name older modules use.
     */
    public static String getHzeroAccessToken() {
        return getAccessToken();
    }

    public static Context getApplicationContext() {
        if (mContext != null) {
            return mContext;
        }
        return null;
    }

    public static Activity getCurrentActivity() {
        // Requires the context kept by init to be a BaseApplication.
        return ((BaseApplication) mContext).getCurrentActivity();
    }

    public static void setTouristToken(String touristToken) {
        SPConfig.putString("inja_tourist_token", touristToken);
    }

    public static String getTouristToken() {
        return SPConfig.getString("inja_tourist_token", null);
    }

    public static boolean openSale() {
        return openSale;
    }

    public static void setOpenSale() {
        openSale = true;
    }
}
