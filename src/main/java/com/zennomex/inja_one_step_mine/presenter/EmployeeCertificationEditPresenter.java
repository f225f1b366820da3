/*
 * Sends an employee certification to the server, either as an update or as a create, and fetches
 * company verification status, reporting each outcome to the attached view. Every request runs on
 * an RxJava io thread and its result is delivered on the Android main thread. There, one private
 * handler per outcome forwards the result to the matching view method. The tenant id used for
 * update and create is read from configuration once, when the presenter is built.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.EmployeeCertification;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.activity.IEmployeeCertificationEditActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EmployeeCertificationEditPresenter extends BasePresenter<IEmployeeCertificationEditActivity> {

    private ApiService mApiService;
    /**
     * Read once in the constructor from the "inja_current_tenant_id" config key and cast to
     * String, so later changes to that config are not seen by this instance.
     */
    private String currentTenantId;

    public EmployeeCertificationEditPresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
        currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
    }

    /**
     * Update and create send the same stored tenant id. Update hands back a generic Response,
     * while create hands back the created EmployeeCertification.
     */
    public void updateEmployeeCertification(EmployeeCertification employeeCert) {
        mApiService.updateEmployeeCertification(currentTenantId, employeeCert)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateEmployeeCertificationSuccess,
                        this::updateEmployeeCertificationError);
    }

    private void updateEmployeeCertificationSuccess(Response response) {
        getView().doUpdateEmployeeCertificationSuccess(response);
    }

    /**
     * The throwable is dropped, so the view learns only that the update failed, with no detail.
     */
    private void updateEmployeeCertificationError(Throwable e) {
        getView().doUpdateEmployeeCertificationError();
    }

    public void createEmployeeCertification(EmployeeCertification employeeCert) {
        mApiService.createEmployeeCertification(currentTenantId, employeeCert)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::createEmployeeCertificationSuccess,
                        this::createEmployeeCertificationError);
    }

    private void createEmployeeCertificationSuccess(EmployeeCertification employeeCert) {
        getView().doCreateEmployeeCertificationSuccess(employeeCert);
    }

    private void createEmployeeCertificationError(Throwable e) {
        getView().doCreateEmployeeCertificationError();
    }

    /**
     * Unlike update and create, this uses the tenant id passed in rather than the stored one.
     */
    public void getEmpCertCompanyVerifyInfo(String tenantId) {
        mApiService.getEmpCertCompanyVerifyInfo(tenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetEmpCertCompanyVerifySuccess,
                        this::onGetEmpCertCompanyVerifyError);
    }

    private void onGetEmpCertCompanyVerifySuccess(InjaCompanyVerifyStatus response) {
        getView().onGetEmpCertCompanySuccess(response);
    }

    private void onGetEmpCertCompanyVerifyError(Throwable e) {
        getView().onGetEmpCertCompanyError();
    }

}
