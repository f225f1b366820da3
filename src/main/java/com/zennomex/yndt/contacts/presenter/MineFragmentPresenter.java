/*
 * Holds the signed-in user's profile and tenant memberships for the mine tab, fed by sticky
 * UserInfoEvent posts on the event bus. It also serves per-user background settings and the tenant
 * list. The refreshUser flag lets refreshUserInfo push the cached data to the view once after each
 * event. detachView ends the bus subscription.
 */
package com.zennomex.yndt.contacts.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennomex.baselibrary.bean.TenantBean;
import com.zennomex.baselibrary.bean.TenantUserInfo;
import com.zennomex.baselibrary.bean.UserInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.rxbus.UserInfoEvent;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.yndt.contacts.fragment.IMineFragment;
import com.zennomex.yndt.contacts.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MineFragmentPresenter extends BasePresenter<IMineFragment> {

    private static final String TAG = "MineFragmentPresenter";

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private UserInfo userInfo;

    private ArrayList<TenantUserInfo> tenantUserInfos;

    /**
     * Set after each bus event and cleared when refreshUserInfo pushes the data, so a repeat
     * refresh without a new event does nothing.
     */
    private boolean refreshUser = false;

    private ApiService apiService;

    private Context mContext;

    public MineFragmentPresenter(Context context) {
        mContext = context;
        // The subscription is kept in compositeDisposable so detachView can end it.
        compositeDisposable.add(RxBus.get().registerSticky(UserInfoEvent.class, AndroidSchedulers.mainThread(), this::onUserInfoComplete));
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    private void onUserInfoComplete(UserInfoEvent event) {
        userInfo = event.getUserInfo();
        tenantUserInfos = event.getTenantUserInfos();
        getView().onUserInfo(userInfo, tenantUserInfos);
        refreshUser = true;
    }

    public UserInfo getUser() {
        return userInfo;
    }

    public ArrayList<TenantUserInfo> getTenantUserInfos() {
        return tenantUserInfos;
    }

    public void refreshUserInfo() {
        if (!refreshUser) {
            return;
        }

        // Pushes when either cached value is non-null. If both are null the flag stays set, so a
        // later call can still deliver.
        if (userInfo != null || tenantUserInfos != null) {
            getView().onUserInfo(userInfo, tenantUserInfos);
            refreshUser = false;
        }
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
            compositeDisposable.clear();
        }
        super.detachView();
    }

    /**
     * Returns -1 when nothing was stored. saveBgResultUrl also writes -1 here, so a saved URL and
     * an unset drawable read the same through this method.
     */
    public int getBgResult() {
        // For a stored user id of 42 the preferences file is named "42bg_resource", which keeps
        // each user's background settings apart.
        SharedPreferences preferences = mContext.getSharedPreferences(getUserId() + "bg_resource", Context.MODE_PRIVATE);
        return preferences.getInt("bg_drawable", -1);
    }

    public String getBgResultUrl() {
        SharedPreferences preferences = mContext.getSharedPreferences(getUserId() + "bg_resource", Context.MODE_PRIVATE);
        return preferences.getString("bg_url", "");
    }

    public void saveBgResultUrl(String imageUrl) {
        SharedPreferences preferences = mContext.getSharedPreferences(getUserId() + "bg_resource", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("bg_drawable", -1);
        editor.putString("bg_url", imageUrl);
         editor.apply();
    }

    private String getUserId() {
       return SPConfig.getString("sp_userid", "");
    }

    public void getTenantList() {
        // Without an access token no request is made, and the view gets a failure with a null list
        // straight away.
        if (StringUtils.isEmpty(Hippius.getHzeroAccessToken())) {
            getView().onGetTenantList(false, null);
            return;
        }
        apiService.getTenantList(SPConfig.getString("inja_sp_login_account", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetTenantListSuccess, this::onGetTenantListError);
    }

    private void onGetTenantListSuccess(ArrayList<TenantBean> tenants) {
        getView().onGetTenantList(true, tenants);
    }

    /**
     * The error itself is dropped; the view only learns of a failure with a null list.
     */
    private void onGetTenantListError(Throwable error) {
        getView().onGetTenantList(false, null);
    }
}
