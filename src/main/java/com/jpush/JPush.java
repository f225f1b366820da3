package com.jpush;

import android.app.Application;

import com.zennomex.pushlibrary.IPush;

import cn.jpush.android.api.JPushInterface;

/**
 * The JPush push channel, HPushClient's fallback, on the JPush SDK (a stand-in in this build, see
 * stubs/java): getPushToken stays null until the service assigns a registration id, which the app's
 * receiver (JPushReceiver, declared in the manifest) hands in through onRegistered. The badge count is kept for the launcher.
 */
public class JPush implements IPush {

    private static volatile String registrationId;
    private boolean enabled;
    private int badgeCount;

    /** Called with the id the push service assigned to this device. */
    public static void onRegistered(String id) {
        registrationId = id;
    }

    @Override
    public String getPushName() {
        return "JPUSH";
    }

    @Override
    public String getPushToken() {
        return registrationId;
    }

    @Override
    public void init(Application application) {
        JPushInterface.init(application);
        enabled = true;
    }

    @Override
    public void login() {
        JPushInterface.resumePush(null);
        enabled = true;
    }

    @Override
    public void logout() {
        JPushInterface.stopPush(null);
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setBadgeCount(int count) {
        badgeCount = Math.max(0, count);
        JPushInterface.setBadgeNumber(null, badgeCount);
    }

    public int getBadgeCount() {
        return badgeCount;
    }
}
