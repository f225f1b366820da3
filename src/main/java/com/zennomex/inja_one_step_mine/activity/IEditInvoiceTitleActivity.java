/*
 * Callbacks for editing an invoice title. A save delivers the InvoiceTitle, a delete delivers the
 * raw Retrofit response, and either failure delivers its Throwable.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.InvoiceTitle;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface IEditInvoiceTitleActivity extends IBaseActivity {

    void onSaveCompanyInvoiceTitle(InvoiceTitle invoiceTitle);

    void onSaveInvoiceTitleError(Throwable e);

    void onDeleteInvoiceTitle(Response<ResponseBody> resp);

    void onDeleteInvoiceTitleError(Throwable e);

}
