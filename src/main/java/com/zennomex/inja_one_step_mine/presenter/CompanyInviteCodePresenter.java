/*
 * Looks up a company by invitation code and then joins it, both under the current tenant. The
 * tenant id is read once in the constructor and sent with both calls. A typical order is
 * getCompanyByInviteCode, then joinCompany with the status object the view received. Each request
 * runs on an IO thread and its result goes to the view on the main thread.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.dto.Response;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.activity.ICompanyInviteCodeActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description: 公司邀请码 P
 */
public class CompanyInviteCodePresenter extends BasePresenter<ICompanyInviteCodeActivity> {

    /**
     * 服务
     */
    private ApiService mApiService;

    /**
     * 当前租户id
     */
    private String currentTenantId;

    public CompanyInviteCodePresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
        // Cached at construction, so a later tenant switch needs a new presenter to take effect.
        currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
    }

    /**
     * 获取公司信息
     *
     * @param invitationCode 邀请码
     */
    public void getCompanyByInviteCode(String invitationCode) {
        // Both the tenant id and the code go to the lookup endpoint.
        mApiService.getCompanyByInviteCode(currentTenantId, invitationCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCompanyInfoSuccess, this::onGetCompanyInfoError);
    }


    /**
     * 获取公司信息成功
     *
     * @param companyVerifyStatus
     */
    private void onGetCompanyInfoSuccess(InjaCompanyVerifyStatus companyVerifyStatus) {
        getView().onCompanyInfoSuccess(companyVerifyStatus);
    }

    /**
     * 获取公司信息失败
     *
     * @param throwable
     */
    private void onGetCompanyInfoError(Throwable throwable) {
        // The throwable is dropped; the view only learns that the lookup failed.
        getView().onCompanyInfoError();
    }

    /**
     * 加入公司
     */
    public void joinCompany(InjaCompanyVerifyStatus injaCompanyInviteCodeStatus) {
        // The status object passed in is sent as the join request body.
        mApiService.joinCompany(currentTenantId, injaCompanyInviteCodeStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::joinCompanySuccess, this::joinCompanyError);
    }

    /**
     * 加入公司成功
     *
     * @param response
     */
    private void joinCompanySuccess(Response response) {
        // The raw Response is forwarded unchanged for the view to read.
        getView().onJoinCompanySuccess(response);
    }

    /**
     * 加入公司失败
     *
     * @param throwable
     */
    private void joinCompanyError(Throwable throwable) {
        // As with the lookup, the error details are not passed on.
        getView().onJoinCompanyError();
    }
}
