package com.jpush;

import android.app.Application;

import com.zennomex.pushlibrary.IPush;

/**
 * The JPush push channel, HPushClient's fallback. The JPush SDK itself is not part of this build,
 * so the channel never obtains a registration id: getPushToken stays null until a registration id
 * is handed in through onRegistered (by the SDK's receiver when present, or by a test). The badge
 * count is kept for the launcher.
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
        enabled = true;
    }

    @Override
    public void login() {
        enabled = true;
    }

    @Override
    public void logout() {
        enabled = false;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setBadgeCount(int count) {
        badgeCount = Math.max(0, count);
    }

    public int getBadgeCount() {
        return badgeCount;
    }
}
