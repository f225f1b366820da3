package com.zennomex.loginbaselibrary.fragment.password;

import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.loginbaselibrary.FragmentProvider;
import com.zennomex.loginbaselibrary.fragment.register.BaseRegisterFragment;
import com.zennomex.loginbaselibrary.presenter.BaseFindPasswordPresenter;
import com.zennomex.loginbaselibrary.presenter.BaseRegisterPresenter;

/**
 * Find-password screens: as registration (a code to a phone or an e-mail address, then the typed
 * code checked), with the find-password code, the phone account kept with its country code, and the
 * reset-password page next.
 */
public abstract class BaseFindPasswordFragment extends BaseRegisterFragment implements IBaseFindPasswordFragment {

    @Override
    protected BaseRegisterPresenter createPresenter() {
        return new BaseFindPasswordPresenter();
    }

    @Override
    protected String phoneAccount(String phone, String internationalTelCode) {
        return internationalTelCode + "-" + phone;
    }

    /**
     * The reset-password page of the login module, which sends the code again with the new
     * password.
     */
    @Override
    protected BaseFragment getNextFragment(String account, String captchaKey, String captcha, String mobile, String email) {
        return FragmentProvider.getInstance().getPasswordResetFragment(account, captchaKey, captcha);
    }
}
