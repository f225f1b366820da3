/*
 * Exposes the contacts module through IContactProvider under an ARouter route, so other modules
 * can look it up by path. Each getter call builds a new contact-list fragment or "me" fragment.
 */
package com.zennomex.yndt.contacts;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.baselibrary.communication.IContactProvider;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.yndt.contacts.fragment.ContactFragment;
import com.zennomex.yndt.contacts.fragment.MeFragment;

@Route(path = "/yndtcontact/contact/contactprovider")
public class ContactProvider implements IContactProvider
{
    /**
     * Keeps no state, so there is nothing to prepare here.
     */
    @Override
    public void init(Context context)
    {

    }

    @Override
    public BaseFragment getContactFragment()
    {
        return ContactFragment.newInstance();
    }

    @Override
    public BaseFragment getMeFragment()
    {
        return MeFragment.newInstance();
    }
}
