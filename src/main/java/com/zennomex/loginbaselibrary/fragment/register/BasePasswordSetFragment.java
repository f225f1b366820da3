/*
 * Runs the final step of registration, where the user sets a password. A subclass calls register,
 * which saves the account, dialing code and password in fields, shows the loading state and passes
 * the request to BasePasswordSetPresenter. When registration succeeds, a completion dialog is
 * shown and a login starts at once with the same credentials. The presenter's later callbacks then
 * continue the token chain, open the home screen, or dismiss the dialog and show the error. Those
 * callbacks read the fields and the image0Dialog that register and onRegisterSuccess set, so
 * register must run first.
 */
package com.zennomex.loginbaselibrary.fragment.register;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.dto.RegisterInfo;
import com.zennomex.baselibrary.dto.RegisterResponse;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.rxbus.AgreePrivacyEvent;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.DeviceUtil;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.Image0Dialog;
import com.zennomex.loginbaselibrary.R;
import com.zennomex.loginbaselibrary.presenter.BasePasswordSetPresenter;

public abstract class BasePasswordSetFragment extends BaseFragment<BasePasswordSetPresenter, IBasePasswordSetFragment> implements IBasePasswordSetFragment {
    private String mAccount;
    private String countryCode;
    private String mPassword;
    Image0Dialog image0Dialog;
    private String accessToken;

    @Override
    protected BasePasswordSetPresenter createPresenter() {
        return new BasePasswordSetPresenter();
    }

    /**
     * Saves the account, dialing code and password before the request starts, because
     * onRegisterSuccess builds its login from these fields and not from the response. captchaCode
     * reaches the presenter as captchaFlag and is sent as the lastCheckKey query parameter.
     */
    protected void register(String captchaCode, String account, RegisterInfo registerInfo) {
        mAccount = account;
        countryCode = registerInfo.getInternationalTelCode();
        mPassword = registerInfo.getPassword();
        showLoading();
        getPresenter().register(captchaCode, registerInfo);
    }

    @Override
    public void onRegisterSuccess(RegisterResponse response) {
        dismissLoading();
        image0Dialog = new Image0Dialog
                .Builder()
                .setMainImgRes(R.drawable.login_base_accomplish)
                .setSubImgRes(R.drawable.login_base_complete)
                .setMainTitle(Utils.getString(R.string.base_register_success))
                .setSubTitle(String.format(Utils.getString(R.string.base_on_login), DeviceUtil.getAppName()))
                .build(getContext());
        image0Dialog.show();
        // An account that contains "@" is sent unchanged, as an email address. Any other account
        // is treated as a phone number and gets the dialing code as a prefix: countryCode "86"
        // with account "13800000000" gives "86-13800000000".
        if (mAccount.contains("@")) {
            getPresenter().startLogin(mAccount, mPassword);
        } else {
            getPresenter().startLogin(countryCode + "-" + mAccount, mPassword);
        }

    }

    /**
     * The presenter calls this once the login has obtained a token. doOtherRequest continues the
     * login chain, which later ends in onLoginSuccess or onLoginError.
     */
    @Override
    public void onAccessToken() {
        getPresenter().doOtherRequest();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 21, RESULT_OK stores privacy consent, posts AgreePrivacyEvent, sets the
        // access token globally and resumes the chain. Any other result for code 21 clears the
        // loading state and the dialog, then pops back to the previous fragment's class.
        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            SPConfig.putBoolean("sp_agree_privacy", true);
            RxBus.get().post(new AgreePrivacyEvent(true));
            Hippius.setAccessToken(accessToken);
            getPresenter().doOtherRequest();
        } else if (requestCode == 21) {
            dismissLoading();
            image0Dialog.dismiss();
            popTo(getPreFragment().getClass(), true);
        }
    }

    @Override
    public void onLoginSuccess() {
        // The dialog is dismissed before navigating. Finishing the activity means Back does not
        // return to the registration screens.
        cacheLoginInfo(mAccount, mPassword);
        //goToHomePage
        image0Dialog.dismiss();
        ARouter.getInstance().build("/home/homeactivity").navigation(getActivity());
        getActivity().finish();

    }

    protected void cacheLoginInfo(String account, String password) {
        SPConfig.putString("inja_sp_login_account", account);
        // The password itself is not kept on the device; this clears one that an earlier sign-in
        // left.
        SPConfig.putString("inja_sp_login_password", "");
    }

    /**
     * Only the dialog needs closing here, because onRegisterSuccess already dismissed the loading
     * state before the login started.
     */
    @Override
    public void onLoginError(int code, String msg) {
        image0Dialog.dismiss();
        Toast(msg);
    }

    /**
     * Registration failures arrive here while loading is still shown. code is 0 when the server
     * reported failure and the parsed code when the request itself failed.
     */
    @Override
    public void onError(int code, String msg) {
        dismissLoading();
        Toast(msg);
    }

    @Override
    protected IBasePasswordSetFragment createView() {
        return this;
    }
}
