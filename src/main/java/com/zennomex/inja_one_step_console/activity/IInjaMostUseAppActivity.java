/*
 * View contract for the most-used app screen, adding nothing to IBaseActivity.
 */
package com.zennomex.inja_one_step_console.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;

public interface IInjaMostUseAppActivity extends IBaseActivity {}
