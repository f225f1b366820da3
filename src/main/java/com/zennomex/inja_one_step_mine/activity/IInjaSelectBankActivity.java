/*
 * Callbacks for loading the bank list: an InjaBankBean on success and no detail on failure.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.InjaBankBean;

public interface IInjaSelectBankActivity extends IBaseActivity {

    void getBankListSuccess(InjaBankBean injaBankBean);

    void getBankListError();
}
