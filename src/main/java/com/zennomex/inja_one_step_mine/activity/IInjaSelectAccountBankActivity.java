/*
 * Callbacks for loading the account bank list to pick from: an InjaAccountBankBean on success, a
 * bare notice on failure.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.InjaAccountBankBean;

public interface IInjaSelectAccountBankActivity extends IBaseActivity {

    void getAccountBankListSuccess(InjaAccountBankBean accountBankBean);

    void getAccountBankListError();
}
