package com.zennomex.inja_one_step_console.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;

/**
 * View contract of the console tab and its app pages; adds nothing to IBaseFragment.
 */
public interface IInjaConsoleFragment extends IBaseFragment {
}
