/*
 * Loads pages of employee certifications, submits an accredit request and fetches company
 * verification status for the attached view. Each call runs its request on an RxJava io thread,
 * switches to the Android main thread, and routes the result or error to a private handler that
 * calls the matching view method. List and accredit requests share the tenant id read from
 * configuration in the constructor.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.EmployeeCertificationResponse;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.activity.IEmployeeCertificationActivity;
import com.zennomex.inja_one_step_mine.bean.AccreditReq;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EmployeeCertificationPresenter extends BasePresenter<IEmployeeCertificationActivity> {

    private ApiService mApiService;
    private String currentTenantId;

    public EmployeeCertificationPresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
        // A config value that is not a String makes this cast throw when the presenter is created.
        // A null value passes the cast and is handed on as the tenant id.
        currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
    }

    /**
     * page and pageSize are passed to the service unchanged, with no range check here.
     */
    public void getEmployeeCertificationList(int page, int pageSize) {
        mApiService.getEmployeeCertificationList(currentTenantId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEmployeeCertificationList,
                        this::onEmployeeCertificationListError);
    }

    private void onEmployeeCertificationList(EmployeeCertificationResponse employeeCertificationList) {
        getView().getEmployeeCertificationListSuccess(employeeCertificationList);
    }

    /**
     * The throwable is not passed on, so the view gets no error detail.
     */
    private void onEmployeeCertificationListError(Throwable e) {
        getView().getEmployeeCertificationListError();
    }

    public void doAccredit(AccreditReq params) {
        mApiService.doAccredit(currentTenantId, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAccreditSuccess,
                        this::onAccreditError);
    }

    private void onAccreditSuccess(Response response) {
        getView().doAccreditSuccess(response);
    }

    private void onAccreditError(Throwable e) {
        getView().doAccreditError();
    }

    /**
     * Uses the caller's tenantId rather than currentTenantId, so the caller chooses which tenant
     * is checked.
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
