package com.zennomex.inja_one_step_message.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;

/**
 * 视图类
 */
public interface IInjaTenantMsgGroupActivity extends IBaseActivity {

}
