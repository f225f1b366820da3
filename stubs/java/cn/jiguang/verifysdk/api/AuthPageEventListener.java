// Stand-in for JVerification (cn.jiguang.verifysdk.api.AuthPageEventListener), which no registry
// serves: events of the one-tap login page.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
