package com.zennomex.loginbaselibrary.fragment.password;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.loginbaselibrary.presenter.BasePasswordResetPresenter;

/**
 * Reset-password screens: resetPassword sends the new password with the find-password code, then
 * logs in with it and opens the home page.
 */
public abstract class BasePasswordResetFragment extends BaseFragment<BasePasswordResetPresenter, IBasePasswordResetFragment>
        implements IBasePasswordResetFragment {

    private String mAccount;
    private String mPassword;

    @Override
    protected BasePasswordResetPresenter createPresenter() {
        return new BasePasswordResetPresenter();
    }

    @Override
    protected IBasePasswordResetFragment createView() {
        return this;
    }

    protected void resetPassword(String account, String password, String captchaKey, String captcha) {
        mAccount = account;
        mPassword = password;
        showLoading();
        getPresenter().resetPassword(account, password, captchaKey, captcha);
    }

    @Override
    public void onResetPasswordSuccess() {
        getPresenter().startLogin(mAccount, mPassword);
    }

    @Override
    public void onLoginSuccess() {
        dismissLoading();
        SPConfig.putString("inja_sp_login_account", mAccount);
        // The new password is not kept on the device, only the account.
        SPConfig.putString("inja_sp_login_password", "");
        ARouter.getInstance().build("/home/homeactivity").navigation(getActivity());
        getActivity().finish();
    }

    /**
     * The password was reset but the login with it failed: this page closes, the user logs in
     * again from the page before.
     */
    @Override
    public void onLoginError(int code, String msg) {
        dismissLoading();
        Toast(msg);
        popTo(getClass(), true);
    }

    @Override
    public void onError(int code, String msg) {
        dismissLoading();
        Toast(msg);
    }
}
