/*
 * Sends the company-change requests through ApiService on an IO thread and hands each result to
 * the view on the main thread. The working status is cached in SPConfigVerify as Gson JSON under
 * "sp_change_company_verify_status" plus the current tenant id. Saving step one and fetching the
 * change info both write that cache, and getChangeCompanyVerifyStatusByCache reads it. Every
 * request has a success and an error callback. A response whose isFailed is true counts as an
 * error, and a thrown error becomes a fixed text.
 */
package com.zennomex.inja_one_step_mine.changeverify;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.ChangeCompanyVerifyResponse;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChangeCompanyVerifyPresenter extends BasePresenter<IChangeCompanyVerifyActivity> {
    private ApiService mApiService;
    private Gson mGson;
    private String currentTenantId;
    public ChangeCompanyVerifyPresenter() {
        // The tenant id is read once here, so the cache key stays fixed for the presenter's life.
        // For example, a tenant id "t1" gives the key "sp_change_company_verify_statust1".
        this.currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
        this.mGson = new Gson();
        this.mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    /**
     * Returns null when nothing is stored, which makes the activity close in onBindView. Otherwise
     * it returns the stored JSON parsed back into a status.
     */
    public InjaCompanyVerifyStatus getChangeCompanyVerifyStatusByCache() {
        String json = SPConfigVerify.getString("sp_change_company_verify_status" + currentTenantId, "");
        if (StringUtils.isEmpty(json))
            return null;
        return mGson.fromJson(json, InjaCompanyVerifyStatus.class);

    }


    public void submitChangeCompanyVerifyStatus(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        mApiService.submitChangeCompanyVerifyInfo(injaCompanyVerifyStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(injaCompanyVerifyStatus1 -> ChangeCompanyVerifyPresenter.this.onSubmitCompanyVerifyInfoSuccess(injaCompanyVerifyStatus1),
                        e -> onSubmitCompanyVerifyInfoError(e));
    }

    /**
     * On success the view is told first and the returned status is cached second. When isFailed is
     * true, nothing is cached and the view gets the response's own message.
     */
    private void onSubmitCompanyVerifyInfoSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        if (!injaCompanyVerifyStatus.isFailed()) {
            getView().submitChangeCompanyVerifyInfoSuccess(injaCompanyVerifyStatus);
            SPConfigVerify.putString("sp_change_company_verify_status" + currentTenantId, mGson.toJson(injaCompanyVerifyStatus));
        } else {
            getView().submitChangeCompanyVerifyInfoError(injaCompanyVerifyStatus.getMessage());
        }
    }

    /**
     * Any thrown error, such as a network or parse failure, becomes the generic service error
     * text.
     */
    private void onSubmitCompanyVerifyInfoError(Throwable e) {
        getView().submitChangeCompanyVerifyInfoError(Utils.getString(R.string.base_error_service));
    }

    /**
     * 提交资质代码
     *
     * @param injaCompanyVerifyStatus
     */
    public void submitChangeQualification(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        mApiService.submitChangequalificationVerifyInfo(injaCompanyVerifyStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(injaCompanyVerifyStatus1 -> ChangeCompanyVerifyPresenter.this.onSubmitChangeQualificationSuccess(injaCompanyVerifyStatus1),
                        e -> onSubmitChangeQualificationError(e));
    }

    /**
     * Unlike the info submit, a successful qualification submit is not written to the cache.
     */
    private void onSubmitChangeQualificationSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        if (!injaCompanyVerifyStatus.isFailed()) {
            getView().submitChangeQualificationSuccess(injaCompanyVerifyStatus);
        } else {
            getView().submitChangeQualificationError(injaCompanyVerifyStatus.getMessage());
        }
    }

    private void onSubmitChangeQualificationError(Throwable e) {
        getView().submitChangeQualificationError(Utils.getString(R.string.base_error_service));
    }

    /**
     * 获取变更基本信息
     */
    public void getChangeCompanyVerifyInfo(String orgId) {
        mApiService.getChangeCompanyVerifyInfo(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> ChangeCompanyVerifyPresenter.this.onGetChangeCompanyVerifyInfoSuccess(response),
                        e -> onGetChangeCompanyVerifyInfoError(e));
    }

    /**
     * On success it caches the response's basic change DTO, which
     * getChangeCompanyVerifyStatusByCache reads back, and passes the same DTO to the view.
     */
    private void onGetChangeCompanyVerifyInfoSuccess(ChangeCompanyVerifyResponse changeCompanyVerifyResponse) {
        if (changeCompanyVerifyResponse.isFailed()) {
            getView().doGetChangeCompanyVerifyInfoError(changeCompanyVerifyResponse.getMessage());
        } else {
            SPConfigVerify.putString("sp_change_company_verify_status" + currentTenantId, mGson.toJson(changeCompanyVerifyResponse.getBasicChangeDTO()));
            getView().doGetChangeCompanyVerifyInfoSuccess(changeCompanyVerifyResponse.getBasicChangeDTO());
        }
    }

    private void onGetChangeCompanyVerifyInfoError(Throwable e) {
        getView().doGetChangeCompanyVerifyInfoError(Utils.getString(R.string.base_error_service));
    }

    /**
     * 取消变更审核
     **/
    public void cancelChange(String id) {
        mApiService.cancelChangeCompanyVerify(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> ChangeCompanyVerifyPresenter.this.onCancelChangeSuccess(response),
                        e -> onCancelChangeError(e));
    }

    /**
     * Both failure paths show the same fixed cancel-error text, and the server's message is not
     * shown.
     */
    private void onCancelChangeSuccess(Response response) {
        if (response.isFailed()) {
            getView().doCancelChangeCompanyError(Utils.getString(R.string.inja_cancel_change_verify_error));
        }else {
            getView().doCancelChangeCompanySuccess();
        }
    }

    private void onCancelChangeError(Throwable e) {
        getView().doCancelChangeCompanyError(Utils.getString(R.string.inja_cancel_change_verify_error));
    }
}
