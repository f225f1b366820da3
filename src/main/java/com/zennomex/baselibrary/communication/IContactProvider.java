/*
 * Service through which the contacts module hands out two BaseFragment screens, a contacts screen
 * and a "me" screen.
 */
package com.zennomex.baselibrary.communication;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zennomex.baselibrary.fragment.BaseFragment;

/**
 * Contacts module service, found through ARouter ("/yndtcontact/contact/contactprovider").
 */
public interface IContactProvider extends IProvider {

    BaseFragment getContactFragment();

    BaseFragment getMeFragment();
}
