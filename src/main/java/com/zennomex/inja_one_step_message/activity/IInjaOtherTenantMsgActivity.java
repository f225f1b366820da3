package com.zennomex.inja_one_step_message.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;

/**
 * 跨租户频道详情页视图
 */
public interface IInjaOtherTenantMsgActivity extends IBaseActivity {
}
