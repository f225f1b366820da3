/*
 * On success, onResetPasswordSuccess comes first, then the login result. onError reports a failed
 * reset.
 */
package com.zennomex.loginbaselibrary.fragment.password;

import com.zennomex.baselibrary.fragment.IBaseFragment;

/**
 * What BasePasswordResetPresenter reports to the reset-password screen.
 */
public interface IBasePasswordResetFragment extends IBaseFragment {

    void onResetPasswordSuccess();

    void onLoginSuccess();

    void onLoginError(int code, String msg);

    void onError(int code, String msg);
}
