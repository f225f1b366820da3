/*
 * Keeps the registration result, carrying the server's RegisterResponse, apart from the login
 * callbacks and a general error with a code and a message.
 */
package com.zennomex.loginbaselibrary.fragment.register;

import com.zennomex.baselibrary.dto.RegisterResponse;
import com.zennomex.baselibrary.fragment.IBaseFragment;

/**
 * What BasePasswordSetPresenter reports to the set-password (register) screen.
 */
public interface IBasePasswordSetFragment extends IBaseFragment {

    void onRegisterSuccess(RegisterResponse response);

    void onAccessToken();

    void onLoginSuccess();

    void onLoginError(int code, String msg);

    void onError(int code, String msg);
}
