package com.zennomex.loginbaselibrary;

/**
 * Result of a Microsoft sign-in started through IMicroLoginProvider.login().
 */
public interface IMicroLoginCallback {

    void onMicroLoginSuccess(String token, String userId);

    void onMicroLoginError(int code, String msg);
}
