/*
 * Callbacks for loading invoice titles: an InvoiceTitleList on success, the Throwable on failure.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.InvoiceTitleList;

public interface IInvoiceTitleActivity extends IBaseActivity {

    void getListSuccess(InvoiceTitleList resp);

    void getListError(Throwable e);

}
