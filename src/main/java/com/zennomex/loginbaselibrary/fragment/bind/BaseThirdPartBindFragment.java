package com.zennomex.loginbaselibrary.fragment.bind;

import com.zennomex.baselibrary.bean.AccessToken;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.loginbaselibrary.fragment.login.BaseLoginFragment;
import com.zennomex.loginbaselibrary.presenter.BaseLoginPresenter;
import com.zennomex.loginbaselibrary.presenter.BaseThirdPartPresenter;

/**
 * Binds a third-party identity (WeChat, QQ, ...) that has no user yet to an existing account:
 * the subclass calls startLogin with the account and password; with the token of that login the
 * identity from getThirdPartInfo() is bound, and the login completes as a normal one.
 */
public abstract class BaseThirdPartBindFragment extends BaseLoginFragment implements IBaseThirdPartBindFragment {

    private String bindAccessToken;

    public abstract ThirdPartInfo getThirdPartInfo();

    @Override
    protected BaseLoginPresenter createPresenter() {
        return new BaseThirdPartPresenter();
    }

    @Override
    public void onGetAccessToken(AccessToken token) {
        bindAccessToken = token.getAccessToken();
        ((BaseThirdPartPresenter) getPresenter()).bindThirdPartInfo(getThirdPartInfo(), bindAccessToken);
    }

    @Override
    public void onGetTokenError(int type, String code, String msg, int errorTimes) {
        onLoginError(type, code, msg, errorTimes);
    }

    @Override
    public void onBindThirdPartSuccess() {
        Hippius.setAccessToken(bindAccessToken);
        onAccessToken(null);
    }

    @Override
    public void onBindThirdPartError(String msg) {
        onLoginComplete(false);
        dismissLoading();
        Toast(msg);
    }

    @Override
    protected void onLoginComplete(boolean res) {
    }

    /**
     * Back leads to the login page that opened this one, not out of the app.
     */
    @Override
    public boolean onBackPressedSupport() {
        popTo(getClass(), true);
        return true;
    }
}
