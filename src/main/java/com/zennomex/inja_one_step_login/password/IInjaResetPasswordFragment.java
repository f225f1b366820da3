/*
 * Callback pair reporting a password reset's result: the response on success, a message on
 * failure.
 */
package com.zennomex.inja_one_step_login.password;

import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IInjaResetPasswordFragment extends IBaseFragment {
    void doResetPasswordSuccess(Response response);

    void doResetPasswordError(String msg);
}
