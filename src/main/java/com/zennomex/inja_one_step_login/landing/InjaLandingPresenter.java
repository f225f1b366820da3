/*
 * Runs the two-step lookup behind the landing screen's enterprise choice: it fetches the user,
 * then fetches the verification status of the user's company by its tenant id. Both requests run
 * on an IO thread. A usable result is stored locally, posted as a sticky CompanyVerifyStatus and
 * passed to the view. Every failure ends in getView().onError(): a request error, a failed flag,
 * an empty tenant id, or a null or failed status.
 */
package com.zennomex.inja_one_step_login.landing;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.CompanyVerifyStatus;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.loginbaselibrary.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InjaLandingPresenter extends BasePresenter<IInjaLandingFragment> {

    private Gson mGson = new Gson();
    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);
    /**
     * Set just before the second request so that its success handler builds the storage key for
     * the same tenant.
     */
    private String mTenantId;

    /**
     * 获取用户信息，得到公司id之后查询公司认证信息
     */
    public void getUserInfo() {
        // Results of this request are delivered on the main thread. getCompanyVerifyInfo switches to
        // the main thread for its own results.
        apiService.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onGetUserInfoSuccess,
                        this::onError
                );
    }

    private void onError(Throwable throwable) {
        getView().onError();
    }

    private void onGetUserInfoSuccess(UserInfo userInfo) {
        if (!userInfo.isFailed()) {
            // The user id is saved even when later steps fail, because it is written before the
            // tenant check.
            SPConfig.putString("sp_userid", userInfo.getUserId());
            String tenantId = userInfo.getTenantId();
            if (StringUtils.isEmpty(tenantId)) {
                getView().onError();
            } else {
                mTenantId = tenantId;
                getCompanyVerifyInfo(tenantId);
            }
        } else {
            getView().onError();
        }
    }

    /**
     * 得到公司id之后，接口调用公司公司信息查询
     */
    public void getCompanyVerifyInfo(final String tentantId) {
        apiService.getCompanyVerifyInfo(tentantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onGetCompanyVerifySuccess,
                        this::onGetCompanyVerifyError
                );
    }

    private void onGetCompanyVerifySuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        if (injaCompanyVerifyStatus != null && !injaCompanyVerifyStatus.isFailed()) {
            //把返回值存到本地
            SPConfigVerify.putString("sp_company_verify_status" + mTenantId, mGson.toJson(injaCompanyVerifyStatus));
            // The status is posted before the view callback, so it goes out before the landing
            // screen navigates and finishes.
            RxBus.get().postSticky(new CompanyVerifyStatus(injaCompanyVerifyStatus));
            //对返回值进行处理
            getView().onGetCompanyVerifyInfoSuccess(injaCompanyVerifyStatus);
        } else {
            //服务器错误
            getView().onError();
        }
    }

    private void onGetCompanyVerifyError(final Throwable throwable) {
        // Request errors and failed responses lead to the same view callback, so the screen cannot
        // tell them apart.
        getView().onError();
    }
}
