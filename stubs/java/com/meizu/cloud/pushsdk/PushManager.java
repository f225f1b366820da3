// Stand-in for Meizu push (com.meizu.cloud.pushsdk.PushManager), which no registry serves. There is
// no Meizu push service here: register is recorded but no push id is ever assigned (getPushId
// returns null), and switchPush only records whether push is on.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public final class PushManager {

    private static String registeredAppId;
    private static boolean pushOn;

    private PushManager() {
    }

    public static synchronized void register(Context context, String appId, String appKey) {
        registeredAppId = appId;
    }

    public static synchronized String getPushId(Context context) {
        return null;
    }

    public static synchronized void switchPush(Context context, String appId, String appKey, String pushId, boolean on) {
        pushOn = on;
    }

    public static synchronized boolean isPushOn() {
        return pushOn;
    }
}
