package com.zennomex.loginbaselibrary.fragment.password;

import com.zennomex.loginbaselibrary.fragment.register.IBaseRegisterFragment;

/**
 * What BaseFindPasswordPresenter reports to a find-password screen: the same as to a registration screen.
 */
public interface IBaseFindPasswordFragment extends IBaseRegisterFragment {
}
