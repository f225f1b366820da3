// Stand-in for JVerification one-tap login (cn.jiguang.verifysdk.api.JVerificationInterface),
// which no registry serves. There is no carrier service behind it: the SDK reports itself not
// initialised and one-tap login unavailable, and loginAuth answers with a failure code, unless a
// test calls setLoginResultForTest (which also makes the service count as available).
package cn.jiguang.verifysdk.api;

import android.content.Context;

import org.json.JSONObject;

public final class JVerificationInterface {

    /** Success code of loginAuth: content holds the login token. */
    public static final int CODE_LOGIN_SUCCESS = 6000;
    /** Failure code of loginAuth used when the service is not available. */
    public static final int CODE_LOGIN_FAILED = 6001;
    public static final int CODE_DISMISSED = 0;

    private static boolean available;
    private static int nextCode = CODE_LOGIN_FAILED;
    private static String nextContent = "one-tap login is not available in this build";
    private static JVerifyUIConfig uiConfig;

    private JVerificationInterface() {
    }

    /** Test hook: the service counts as available and the next loginAuth answers with this. */
    public static synchronized void setLoginResultForTest(int code, String content) {
        available = true;
        nextCode = code;
        nextContent = content;
    }

    public static synchronized boolean isInitSuccess() {
        return available;
    }

    public static synchronized boolean checkVerifyEnable(Context context) {
        return available;
    }

    public static synchronized void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static synchronized JVerifyUIConfig getCustomUIConfig() {
        return uiConfig;
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        int code;
        String content;
        synchronized (JVerificationInterface.class) {
            code = nextCode;
            content = nextContent;
            nextCode = CODE_LOGIN_FAILED;
            nextContent = "one-tap login is not available in this build";
        }
        if (listener != null) {
            listener.onResult(code, content, "", new JSONObject());
        }
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(CODE_DISMISSED, "dismissed");
        }
    }
}
