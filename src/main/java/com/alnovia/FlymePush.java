/*
 * Adapts Meizu's PushManager to the app's IPush interface. init registers the application with the
 * fixed credentials, getPushToken reads the current push id and switches push on for it, and
 * logout reads the id again and switches push off.
 */
package com.alnovia;

import android.app.Application;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.pushlibrary.IPush;
import com.meizu.cloud.pushsdk.PushManager;

public class FlymePush implements IPush{
    private static String APP_ID = "123";
    private static String APP_KEY = "123";

    @Override
    public void init(Application application) {
        PushManager.register(application, APP_ID, APP_KEY);
    }

    @Override
    public String getPushToken() {
        String pushId = PushManager.getPushId(Hippius.getApplicationContext());
        PushManager.switchPush(Hippius.getApplicationContext(), APP_ID, APP_KEY, pushId, true);
        return pushId;
    }

    @Override
    public void logout() {
        String pushId = PushManager.getPushId(Hippius.getApplicationContext());
        PushManager.switchPush(Hippius.getApplicationContext(), APP_ID, APP_KEY, pushId, false);
    }
    @Override
    public void setBadgeCount(int count) {
        // The Meizu push SDK offers no badge count, so nothing is set.
    }

    @Override
    public String getPushName() {
        // Constant name that identifies this push channel.
        return "MEIZU";
    }

}
