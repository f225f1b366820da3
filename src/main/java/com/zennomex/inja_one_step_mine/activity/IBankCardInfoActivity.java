/*
 * Callbacks for loading the bank card list: a BankInfoList on success, the Throwable on failure.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.BankInfoList;

public interface IBankCardInfoActivity extends IBaseActivity {

    void getListSuccess(BankInfoList resp);

    void getListError(Throwable e);

}
