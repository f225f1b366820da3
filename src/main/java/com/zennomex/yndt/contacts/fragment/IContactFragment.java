/*
 * Callback through which ContactFragment's presenter delivers the main contact list, or a message
 * when success is false.
 */
package com.zennomex.yndt.contacts.fragment;

import com.zennomex.baselibrary.bean.ContactMain;
import com.zennomex.baselibrary.fragment.IBaseFragment;

import java.util.ArrayList;

public interface IContactFragment extends IBaseFragment{

    void onMainContactList(boolean success, ArrayList<ContactMain> contactMains, String msg);

}
