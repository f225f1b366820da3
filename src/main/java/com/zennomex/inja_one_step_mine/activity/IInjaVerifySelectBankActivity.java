/*
 * Callbacks for loading the banks offered during verification: an AccountBankRsp on success, no
 * detail on failure.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.AccountBankRsp;

public interface IInjaVerifySelectBankActivity extends IBaseActivity {

    void getVerifyBankListSuccess(AccountBankRsp accountBankBean);

    void getVerifyBankListError();
}
