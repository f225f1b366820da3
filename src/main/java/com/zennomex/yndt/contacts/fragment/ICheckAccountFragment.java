/*
 * One callback that reports an account check as a success flag, the resulting LastCheckKey and a
 * message.
 */
package com.zennomex.yndt.contacts.fragment;

import com.zennomex.baselibrary.dto.LastCheckKey;
import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface ICheckAccountFragment extends IBaseFragment {

    void onCheckAccount(boolean success, LastCheckKey key, String msg);

}
