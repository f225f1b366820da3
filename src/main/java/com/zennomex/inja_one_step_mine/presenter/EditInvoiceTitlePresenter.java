/*
 * Creates, updates and deletes invoice titles, personal or company, and reads cached verification
 * data for filling in forms. Personal save and update replies are unpacked by
 * onSavePersonInvoiceTitle. Company calls send the tenant id and receive an InvoiceTitle directly.
 * Every success, personal or company, ends in the view's onSaveCompanyInvoiceTitle, and the
 * deletes share one pair of callbacks. The two cache readers decode Gson JSON from the same
 * preference store that the verification screens write to.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaInvoiceTitleResponse;
import com.zennomex.baselibrary.bean.InjaSaveInvoiceTitleRequest;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.bean.InvoiceTitle;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.inja_one_step_mine.activity.IEditInvoiceTitleActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 新增或修改发票抬头 P
 */
public class EditInvoiceTitlePresenter extends BasePresenter<IEditInvoiceTitleActivity> {

    /**
     * 解析
     */
    private Gson mGson;

    /**
     * 服务
     */
    private ApiService mApiService;

    /**
     * 当前租户id
     */
    private String currentTenantId;

    public EditInvoiceTitlePresenter() {
        // One Gson instance serves both cache readers.
        mGson = new Gson();
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
        // 租户id
        currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
    }

    /**
     * 保存抬头
     *
     * @param request 发票抬头
     */
    public void saveInvoiceTitle(InjaInvoiceTitleResponse request) {
        // Personal saves return a wrapper that holds either a personal or an enterprise invoice,
        // so they go through the unpacking handler below.
        mApiService.saveInvoiceTitleList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSavePersonInvoiceTitle, this::onSaveInvoiceTitleError);
    }

    public void onSavePersonInvoiceTitle(InjaInvoiceTitleResponse invoiceTitleResponse) {
        // A reply flagged failed is turned into a bare Throwable with no message before it reaches
        // the view.
        if (invoiceTitleResponse.isFailed()) {
            getView().onSaveInvoiceTitleError(new Throwable());
        } else if (invoiceTitleResponse.getCuxPersonalInvoice() != null) {
            // The personal invoice is used first; the view gets it through the same callback that
            // company saves use.
            getView().onSaveCompanyInvoiceTitle(invoiceTitleResponse.getCuxPersonalInvoice());
        } else {
            // If the personal invoice is null, the enterprise invoice is forwarded as it is,
            // without its own null check.
            getView().onSaveCompanyInvoiceTitle(invoiceTitleResponse.getCuxEnterpriseInvoice());
        }
    }

    /**
     * 保存公司抬头
     *
     * @param request 后台需要的请求数据
     */
    public void saveCompanyInvoiceTitle(InjaSaveInvoiceTitleRequest request) {
        // Company saves send the tenant id and receive an InvoiceTitle directly, with no isFailed
        // check.
        mApiService.saveCompanyInvoiceTitleList(currentTenantId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveCompanyInvoiceTitle, this::onSaveInvoiceTitleError);
    }

    /**
     * 修改抬头
     *
     * @param request
     */
    public void updateInvoiceTitle(InjaInvoiceTitleResponse request) {
        // Updates reuse the personal save handler, so they are unpacked the same way.
        mApiService.updateInvoiceTitleList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSavePersonInvoiceTitle, this::onSaveInvoiceTitleError);
    }

    /**
     * 修改公司抬头
     *
     * @param data 发票抬头
     */
    public void updateCompanyInvoiceTitle(InvoiceTitle data) {
        // The company update sends the tenant id and goes straight to the InvoiceTitle callback.
        mApiService.updateCompanyInvoiceTitleList(currentTenantId, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveCompanyInvoiceTitle, this::onSaveInvoiceTitleError);
    }


    /**
     * 删除个人发票抬头
     *
     * @param invoiceId 抬头id
     */
    public void deleteInvoiceTitle(String invoiceId) {
        // The personal delete sends only the invoice id.
        mApiService.deleteInvoiceTitle(invoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteInvoiceTitle, this::onDeleteInvoiceTitleError);
    }

    /**
     * 删除公司发票抬头
     *
     * @param invoiceId 抬头id
     */
    public void deleteCompanyInvoiceTitle(String invoiceId) {
        // The company delete shares its callbacks with the personal delete.
        mApiService.deleteCompanyInvoiceTitle(currentTenantId, invoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteInvoiceTitle, this::onDeleteInvoiceTitleError);
    }

    /**
     * 删除抬头
     *
     * @param response
     */
    public void onDeleteInvoiceTitle(Response<ResponseBody> response) {
        // The raw Response is forwarded for the view to check.
        getView().onDeleteInvoiceTitle(response);
    }

    /**
     * 删除抬头失败
     *
     * @param throwable
     */
    public void onDeleteInvoiceTitleError(Throwable throwable) {
        getView().onDeleteInvoiceTitleError(throwable);
    }

    /**
     * 保存发票抬头成功
     *
     * @param invoiceTitle 发票抬头信息
     */
    public void onSaveCompanyInvoiceTitle(InvoiceTitle invoiceTitle) {
        // Company saves, company updates and unpacked personal replies all end here.
        getView().onSaveCompanyInvoiceTitle(invoiceTitle);
    }

    /**
     * 保存发票抬头失败
     */
    public void onSaveInvoiceTitleError(Throwable throwable) {
        // Transport errors and the bare Throwable built for flagged replies both arrive here.
        getView().onSaveInvoiceTitleError(throwable);
    }


    /**
     * 获取本地的个人认证信息
     *
     * @return 个人认证信息
     */
    public InjaSavePersonVerifyResponse getPersonVerifyInfoFromCache() {
        // Personal verification info is stored under one fixed key, not per tenant.
        String data = SPConfigVerify.getString("sp_inja_person_verify_info", "");
        if (!StringUtils.isEmpty(data)) {
            // Malformed JSON is caught, so the caller gets null instead of an exception.
            try {
                return mGson.fromJson(data, InjaSavePersonVerifyResponse.class);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 获取本地存储的企业认证信息
     *
     * @return 企业信息
     */
    public InjaCompanyVerifyStatus getCompanyVerifyInfoFromCache(String currentTenantId){
        // The tenant id comes in as a parameter that hides the field; an empty id returns null
        // without reading storage.
        if(!StringUtils.isEmpty(currentTenantId)){
            String companyInfoString = SPConfigVerify.getString("sp_company_verify_status" + currentTenantId, "");
            if (!StringUtils.isEmpty(companyInfoString)) {
                 // This read has no try/catch, so a Gson parse exception reaches the caller.
                 return mGson.fromJson(companyInfoString, InjaCompanyVerifyStatus.class);
            } else {
                return null;
            }
        }else{
            return null;
        }
    }
}
