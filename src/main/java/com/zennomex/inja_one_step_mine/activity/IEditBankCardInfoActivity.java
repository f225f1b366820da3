/*
 * Callbacks for editing a bank card. Saving returns the stored BankInfo, deleting returns a raw
 * Retrofit response, and each failure passes its Throwable.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.BankInfo;

import retrofit2.Response;

public interface IEditBankCardInfoActivity extends IBaseActivity {

    void onSaveBankInfoSuccess(BankInfo bankInfo);

    void onSaveBankInfoError(Throwable e);

    void onDeleteBankCardInfo(Response resp);

    void onDeleteBankCardError(Throwable e);

}
