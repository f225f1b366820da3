/*
 * Drives the "mine" fragment. At construction it subscribes to sticky user-info and
 * company-verification-status events and forwards them to the view on the main thread. It keeps
 * the latest user info and tenant list for the getters, and falls back to the Hippius config for
 * the user. It also fetches an invite code and asks whether employee certification is enabled.
 * Both subscriptions live until detachView clears them.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.bean.EnableEmpCompanyVerify;
import com.zennomex.baselibrary.bean.InviteCodeResponse;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.CompanyVerifyStatus;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.UserInfoEvent;
import com.zennomex.inja_one_step_mine.fragment.IMineFragment;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class InjaMineFragmentPresenter extends BasePresenter<IMineFragment> {
    /**
     * Holds the two bus subscriptions made in the constructor so detachView can dispose them
     * together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private UserInfo userInfo;
    private ArrayList<TenantUserInfo> tenantUserInfos;
    /**
     * Read once here and refreshed on every user-info event.
     */
    private String mUserId = SPConfig.getString("sp_userid", "");

    private Gson mGson = new Gson();
    private ApiService mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    private static final String TAG = "MineFragmentPresenter";

    public InjaMineFragmentPresenter() {
        // Registration happens once in the constructor, not on attach, so it lasts for the
        // presenter's whole life until detachView.
        compositeDisposable.add(RxBus.get().registerSticky(UserInfoEvent.class, AndroidSchedulers.mainThread(), this::onUserInfoComplete));

        compositeDisposable.add(RxBus.get().registerSticky(CompanyVerifyStatus.class,
                AndroidSchedulers.mainThread(), this::onCompanyVerifyStatusUpdate));
        
    }

    private void onUserInfoComplete(UserInfoEvent userInfoEvent) {

        // Each event overwrites the stored user and tenant list, even with null values.
        this.userInfo = userInfoEvent.getUserInfo();
        mUserId = SPConfig.getString("sp_userid", "");
        this.tenantUserInfos = userInfoEvent.getTenantUserInfos();

        // The view is notified when at least one of the two is present; when both are null nothing
        // is sent.
        if (userInfo != null || tenantUserInfos != null) {
            ((IMineFragment) getView()).onUserInfo(userInfo, tenantUserInfos);
        }

    }

    private void onCompanyVerifyStatusUpdate(CompanyVerifyStatus companyVerifyStatus) {
        getView().onCompanyStatusUpdate(companyVerifyStatus);
    }

    public UserInfo getUser() {
        // Falls back lazily to the "inja_user_info" config entry and keeps it, so later calls skip
        // the lookup until a null userInfo is set again.
        if (userInfo == null) {
            userInfo = (UserInfo) Hippius.getConfig("inja_user_info");
        }

        return userInfo;
    }

    public ArrayList<TenantUserInfo> getTenantUserInfos() {
        return tenantUserInfos;
    }

    public void setTenantUserInfos(ArrayList<TenantUserInfo> tenantUserInfos) {
        this.tenantUserInfos = tenantUserInfos;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void detachView() {
        if (compositeDisposable != null) {
            // clear disposes both bus subscriptions. Because they are only added in the
            // constructor, reattaching this same presenter does not subscribe again.
            compositeDisposable.clear();
        }
        super.detachView();
    }

    private String getUserId() {
        String curUserId = SPConfig.getString("sp_userid", "");
        return curUserId;
    }

    public void getInviteCode() {
        mApiService.getInvitationRegisterCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetInviteCodeSuccess, this::onGetInviteCodeFailed);
    }

    private void onGetInviteCodeSuccess(InviteCodeResponse inviteCodeResponse) {
        getView().onGetInviteCodeSuccess(inviteCodeResponse);
    }

    /**
     * A failure is ignored and the view gets no callback.
     */
    private void onGetInviteCodeFailed(Throwable error) {
    }


    public void checkEmployeeCertification() {

        // Unlike the other presenters, tenant and role come from SPConfig with a null default, and
        // a missing value is passed to the request as null.
        String tenantId = SPConfig.getString("inja_current_tenant_id", null);
        String roleId = SPConfig.getString("current_role_id", null);


        mApiService.checkEnableEmployeeCertification(tenantId, roleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetEnableECSuccess, this::onGetEnableECError);
    }

    private void onGetEnableECSuccess(EnableEmpCompanyVerify enableEmpCompanyVerify) {

        // Only a response not marked failed reaches the view; a failed flag or a transport error
        // both produce no callback.
        if (!enableEmpCompanyVerify.isFailed())
            getView().onEnableECSuccess(enableEmpCompanyVerify.isEmpAuth());
    }

    private void onGetEnableECError(Throwable e) {
    }
}
