/*
 * Help center view contract; it adds nothing to IBaseActivity.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;

public interface IHelpCenterActivity extends IBaseActivity {

}
