/*
 * Settings screen contract with no callbacks beyond the base activity ones.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;

public interface ISettingActivity extends IBaseActivity {
}
