/*
 * Presenter for an IInjaMostUseAppActivity view that adds no members of its own.
 */
package com.zennomex.inja_one_step_console.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.inja_one_step_console.activity.IInjaMostUseAppActivity;

public class InjaMostUseAppPresenter extends BasePresenter<IInjaMostUseAppActivity> {

}
