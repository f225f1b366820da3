/*
 * Sends the shared company verification status to the backend for each step and reports the
 * results back to the activity's view. Each public method makes one ApiService call on the io
 * scheduler and handles the reply on the Android main thread. A reply whose isFailed is true goes
 * to the error callback with its own message, and any other reply goes to the success callback. A
 * thrown error goes to the error callback with a fixed resource string.
 */
package com.zennomex.inja_one_step_mine.empcert;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.net.ApiService;
import com.zennomex.inja_one_step_mine.presenter.BaseVerifyActivityPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EmpCertCompanyVerifyActivityPresenter  extends BaseVerifyActivityPresenter {
    /**
     * Read once from the Hippius config in the constructor, and attached only to qualification
     * submits.
     */
    private String currentTenantId;

    private ApiService mApiService;
    private Gson mGson;

    public EmpCertCompanyVerifyActivityPresenter() {
        super();
        currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
        mGson = new Gson();
        // One service instance from the shared Retrofit client serves all four requests.
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    @Override
    public void submitCompanyVerifyStatus(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        mApiService.submitCompanyVerifyInfo(injaCompanyVerifyStatus).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                r -> onSubmitCompanyVerifyInfoSuccess(r),
                e -> onSubmitCompanyVerifyInfoError(e));
    }

    private void onSubmitCompanyVerifyInfoSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        if (!injaCompanyVerifyStatus.isFailed()) {
            getView().submitCompanyVerifyInfoSuccess(injaCompanyVerifyStatus);
        } else {
            getView().submitCompanyVerifyInfoError(injaCompanyVerifyStatus.getMessage());
        }
    }

    /**
     * The Throwable is discarded, and the view only receives the generic service error string.
     */
    private void onSubmitCompanyVerifyInfoError(Throwable t) {
        getView().submitCompanyVerifyInfoError(Utils.getString(R.string.base_error_service));
    }




    @Override
    public void submitQualification(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        // Writes the tenant ID onto the caller's own object before sending, so the activity's held
        // status also carries it afterwards.
        injaCompanyVerifyStatus.setCurrentTenantId(currentTenantId);
        mApiService.submitQualificationCode(injaCompanyVerifyStatus).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                r -> onSubmitQualificationCodeSuccess(r),
                e -> onSubmitQualificationCodeError(e));
    }

    private void onSubmitQualificationCodeSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        if (!injaCompanyVerifyStatus.isFailed()) {
            getView().submitQualificationCodeSuccess(injaCompanyVerifyStatus);
        } else {
            getView().submitQualificationCodeError(injaCompanyVerifyStatus.getMessage());
        }
    }

    private void onSubmitQualificationCodeError(Throwable t) {
        getView().submitQualificationCodeError(Utils.getString(R.string.base_error_service));
    }



    @Override
    public void submitVerifyMethod(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        mApiService.submitVerifyMethod(injaCompanyVerifyStatus).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                r -> onSubmitVerifyMethodSuccess(r),
                e -> onSubmitVerifyMethodError(e));
    }

    private void onSubmitVerifyMethodSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        if (!injaCompanyVerifyStatus.isFailed()) {
            getView().submitVerifyMethodSuccess(injaCompanyVerifyStatus);
        } else {
            getView().submitVerifyMethodError(injaCompanyVerifyStatus.getMessage());
        }
    }

    private void onSubmitVerifyMethodError(Throwable t) {
        getView().submitVerifyMethodError(Utils.getString(R.string.base_error_service));
    }

    /**
     * The lookup reply goes to the view's qccSuccess, or to its qccError(String) overload.
     */
    @Override
    public void doEnterpriseBasicReq(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        mApiService.qcc(injaCompanyVerifyStatus).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                r -> onQccSuccess(r),
                e -> onQccError(e));
    }

    /**
     * A reply counts as success only when it is non-null, not failed, and its getQccSyncFlag is
     * exactly 1. For example, a reply that is not failed but has flag 0 goes to qccError with the
     * reply's message.
     */
    private void onQccSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        if (injaCompanyVerifyStatus == null || injaCompanyVerifyStatus.isFailed() || injaCompanyVerifyStatus.getQccSyncFlag()!=1) {
            getView().qccError(injaCompanyVerifyStatus.getMessage());
            return;
        }
        getView().qccSuccess(injaCompanyVerifyStatus);
    }

    /**
     * A thrown error shows a lookup-specific message here, not the generic service string that the
     * other requests use.
     */
    private void onQccError(Throwable throwable) {
        getView().qccError(Utils.getString(R.string.inja_toast_qcc_error));
    }
}
