/*
 * Carries out the company verification steps: submitting the verification info, the qualification,
 * the verify method, the basic-info completion request, and a refresh of the current status. Each
 * server reply that is not flagged failed is written as Gson JSON to a per-tenant preference key,
 * "sp_company_verify_status" plus the tenant id. getCompanyVerifyStatusByCache reads that same key
 * back. Replies flagged failed send their message to the view's error callback, and transport
 * errors send a localized string.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Overrides the empty company hooks of the base presenter with real requests.
 */
public class CompanyVerifyActivityPresenter extends BaseVerifyActivityPresenter {

    /**
     * 当前租户id
     */
    private String currentTenantId;

    /**
     * 解析
     */
    private Gson mGson;

    /**
     * 服务
     */
    private ApiService mApiService;

    public CompanyVerifyActivityPresenter() {
        super();
        // The tenant id is read once and used as the cache key suffix; for a tenant "t1" the key
        // becomes "sp_company_verify_status" followed by "t1".
        currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
        mGson = new Gson();
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    /**
     * 使用缓存数据
     */
    @Override
    public InjaCompanyVerifyStatus getCompanyVerifyStatusByCache() {
        // An empty default means nothing is cached yet, and the method then returns null.
        String dataStatus = SPConfigVerify.getString("sp_company_verify_status" + currentTenantId, "");
        if (StringUtils.isEmpty(dataStatus)) {
            return null;
        }
        // The JSON written by any of the success handlers below is turned back into a status
        // object.
        return mGson.fromJson(dataStatus, InjaCompanyVerifyStatus.class);
    }

    /**
     * 提交认证
     *
     * @param injaCompanyVerifyStatus 状态返回码
     */
    @Override
    public void submitCompanyVerifyStatus(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        mApiService.submitCompanyVerifyInfo(injaCompanyVerifyStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmitCompanyVerifyInfoSuccess, this::onSubmitCompanyVerifyInfoError);

    }

    /**
     * 提交认证信息 请求成功
     */
    private void onSubmitCompanyVerifyInfoSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        // A reply can arrive as a normal emission and still be flagged failed. In that case only
        // its message reaches the view, and the cache is left as it was.
        if (!injaCompanyVerifyStatus.isFailed()) {
            // The view is told first, then the cached status is replaced.
            getView().submitCompanyVerifyInfoSuccess(injaCompanyVerifyStatus);
            // 缓存认证状态
            SPConfigVerify.putString("sp_company_verify_status" + currentTenantId, mGson.toJson(injaCompanyVerifyStatus));
        } else {
            getView().submitCompanyVerifyInfoError(injaCompanyVerifyStatus.getMessage());
        }

    }

    /**
     * 提交认证信息 请求失败
     */
    private void onSubmitCompanyVerifyInfoError(Throwable throwable) {
        // Transport errors show a generic service-error string rather than the throwable.
        getView().submitCompanyVerifyInfoError(Utils.getString(R.string.base_error_service));
    }


    /**
     * 提交资质上传
     *
     * @param injaCompanyVerifyStatus 资质上传
     */
    @Override
    public void submitQualification(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        mApiService.submitQualificationCode(injaCompanyVerifyStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmitQualificationCodeSuccess, this::onSubmitQualificationCodeError);
    }

    /**
     * 提交资质上传 请求成功
     */
    private void onSubmitQualificationCodeSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        // Same pattern as the verification submit: an unflagged reply is cached, a flagged one
        // sends its message to the error callback.
        if (!injaCompanyVerifyStatus.isFailed()) {
            getView().submitQualificationCodeSuccess(injaCompanyVerifyStatus);
            // 缓存认证状态
            SPConfigVerify.putString("sp_company_verify_status" + currentTenantId, mGson.toJson(injaCompanyVerifyStatus));
        } else {
            getView().submitQualificationCodeError(injaCompanyVerifyStatus.getMessage());
        }
    }

    /**
     * 提交资质上传 请求失败
     */
    private void onSubmitQualificationCodeError(Throwable throwable) {
        // Generic service-error text, as in the other submit paths.
        getView().submitQualificationCodeError(Utils.getString(R.string.base_error_service));
    }


    /**
     * 提交认证方式
     *
     * @param injaCompanyVerifyStatus 认证方式
     */
    @Override
    public void submitVerifyMethod(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        mApiService.submitVerifyMethod(injaCompanyVerifyStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmitVerifyMethodSuccess, this::onSubmitVerifyMethodError);
    }

    /**
     * 提交认证方式 请求成功
     */
    private void onSubmitVerifyMethodSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        // An unflagged verify-method reply is cached; a flagged one passes its server message on.
        if (!injaCompanyVerifyStatus.isFailed()) {
            getView().submitVerifyMethodSuccess(injaCompanyVerifyStatus);
            // 缓存认证状态
            SPConfigVerify.putString("sp_company_verify_status" + currentTenantId, mGson.toJson(injaCompanyVerifyStatus));
        } else {
            getView().submitVerifyMethodError(injaCompanyVerifyStatus.getMessage());
        }
    }

    /**
     * 提交认证方式 请求失败
     */
    private void onSubmitVerifyMethodError(Throwable throwable) {
        // Transport failure uses the shared service-error string.
        getView().submitVerifyMethodError(Utils.getString(R.string.base_error_service));
    }

    /**
     * 企业基本信息补全
     */
    public void doEnterpriseBasicReq(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        mApiService.qcc(injaCompanyVerifyStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQccSuccess, this::onQccError);
    }

    /**
     * 企业基本信息补全 请求成功
     */
    private void onQccSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        // The status is cached whenever the reply is not flagged failed, even when the sync flag
        // then sends it to qccError.
        if (injaCompanyVerifyStatus != null && !injaCompanyVerifyStatus.isFailed()) {
            // 缓存认证状态
            SPConfigVerify.putString("sp_company_verify_status" + currentTenantId, mGson.toJson(injaCompanyVerifyStatus));
            // Only a sync flag of exactly 1 counts as completed; any other value, for example 0,
            // goes to the qccError overload that takes the whole status object.
            if (injaCompanyVerifyStatus.getQccSyncFlag() == 1) {
                getView().qccSuccess(injaCompanyVerifyStatus);
            } else {
                getView().qccError(injaCompanyVerifyStatus);
            }
        } else {
            // The String overload of qccError receives the server's message.
            getView().qccError(injaCompanyVerifyStatus.getMessage());
        }
    }

    /**
     * 企业基本信息补全 请求失败
     */
    private void onQccError(Throwable throwable) {
        // This path uses a qcc-specific error string instead of the generic service error.
        getView().qccError(Utils.getString(R.string.inja_toast_qcc_error));
    }


    /**
     * 获取公司信息
     */
    @Override
    public void getCompanyVerifyInfo() {
        // An unflagged reply to this fetch overwrites the cache. A flagged one is ignored.
        mApiService.getCompanyVerifyInfo(currentTenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCompanyVerifySuccess, this::onGetCompanyVerifyError);
    }

    /**
     * 获取企业认证信息
     */
    private void onGetCompanyVerifySuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        if (injaCompanyVerifyStatus.isFailed()) {
            return;
        }
        // 缓存认证状态
        SPConfigVerify.putString("sp_company_verify_status" + currentTenantId, mGson.toJson(injaCompanyVerifyStatus));
        // The view is refreshed only after the cache write has happened.
        getView().refreshSubmitRemitStatusSuccess(injaCompanyVerifyStatus);
    }

    /**
     * 获取企业认证信息
     */
    private void onGetCompanyVerifyError(Throwable throwable) {

    }
}
