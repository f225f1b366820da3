// Stand-in for Umeng Share (com.umeng.socialize.UMShareAPI), which no registry serves. There is no
// WeChat/QQ/Weibo client behind it: getPlatformInfo reports an error ("not available") unless a
// test first calls setAuthResultForTest with the user data (openid/uid, accessToken, ...) that the
// platform should return, or with null to have the sign-in cancelled. Social shares (see
// ShareAction) likewise fail unless setShareResultForTest says otherwise.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static UMShareAPI instance;

    private static final Map<SHARE_MEDIA, Map<String, String>> AUTH_RESULTS = new EnumMap<>(SHARE_MEDIA.class);
    private static final Map<SHARE_MEDIA, Boolean> SHARE_RESULTS = new EnumMap<>(SHARE_MEDIA.class);

    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Test hook: the next getPlatformInfo for the platform completes with this data, or is
     * cancelled when data is null.
     */
    public static synchronized void setAuthResultForTest(SHARE_MEDIA platform, Map<String, String> data) {
        AUTH_RESULTS.put(platform, data == null ? null : new HashMap<>(data));
    }

    /** Test hook: the next social share to the platform succeeds (true) or is cancelled (false). */
    public static synchronized void setShareResultForTest(SHARE_MEDIA platform, boolean success) {
        SHARE_RESULTS.put(platform, success);
    }

    /** The test's share result for the platform (consumed), or null when a test set none. */
    static synchronized Boolean takeShareResult(SHARE_MEDIA platform) {
        return SHARE_RESULTS.containsKey(platform) ? SHARE_RESULTS.remove(platform) : null;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config != null ? config : new UMShareConfig();
    }

    public UMShareConfig getShareConfig() {
        return config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        boolean set;
        Map<String, String> data;
        synchronized (UMShareAPI.class) {
            set = AUTH_RESULTS.containsKey(platform);
            data = AUTH_RESULTS.remove(platform);
        }
        if (!set) {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                    new Throwable("sign-in with " + platform + " is not available in this build"));
        } else if (data == null) {
            listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
        } else {
            listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.SMS || platform == SHARE_MEDIA.EMAIL;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
