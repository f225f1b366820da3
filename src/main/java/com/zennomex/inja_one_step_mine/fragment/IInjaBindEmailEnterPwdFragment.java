/*
 * Empty view contract for the password-entry fragment; every member comes from IBaseFragment.
 */
package com.zennomex.inja_one_step_mine.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IInjaBindEmailEnterPwdFragment extends IBaseFragment {

}
