package com.zennomex.loginbaselibrary.fragment.bind;

import com.zennomex.baselibrary.bean.AccessToken;
import com.zennomex.loginbaselibrary.fragment.login.IBaseLoginFragment;

/**
 * What BaseThirdPartPresenter reports to a third-party bind screen: the password login that
 * proves the account, then the binding itself.
 */
public interface IBaseThirdPartBindFragment extends IBaseLoginFragment {

    void onGetAccessToken(AccessToken token);

    void onGetTokenError(int type, String code, String msg, int errorTimes);

    void onBindThirdPartSuccess();

    void onBindThirdPartError(String msg);
}
