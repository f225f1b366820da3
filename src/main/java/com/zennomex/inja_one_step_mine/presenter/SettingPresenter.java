/*
 * Presenter for the settings screen that adds nothing to BasePresenter.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.inja_one_step_mine.activity.ISettingActivity;

public class SettingPresenter extends BasePresenter<ISettingActivity> {
}
