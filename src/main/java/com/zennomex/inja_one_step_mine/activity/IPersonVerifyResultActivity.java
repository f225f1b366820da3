/*
 * Callback contract for a personal verification result screen; each operation reports either the
 * server response or a bare error signal with no details.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;

public interface IPersonVerifyResultActivity extends IBaseActivity {

    /* 撤单回调 */
    void onQuashVerifyInfo(InjaSavePersonVerifyResponse response);

    /* 撤单异常 */
    void onQuashVerifyInfoError();

    /* 更新个人认证信息回调 */
    void onUpdateVerifyInfo(InjaSavePersonVerifyResponse response);

    /* 更新个人信息异常 */
    void onUpdateVerifyInfoError();
}
