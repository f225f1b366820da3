/*
 * Presenter for an IInjaConsoleFragment view that adds nothing to BasePresenter.
 */
package com.zennomex.inja_one_step_console.presenter;

import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.inja_one_step_console.fragment.IInjaConsoleFragment;

public class InjaConsoleFragmentPresenter extends BasePresenter<IInjaConsoleFragment> {

}
