/*
 * Adds, updates and deletes bank cards for the user or for the current tenant's company. Personal
 * calls send only the card id or request. Company calls also send the tenant id read at
 * construction. Save and update share one pair of callbacks, and both deletes share another. Each
 * callback hands its result straight to the view on the main thread.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.BankInfo;
import com.zennomex.baselibrary.bean.InjaBankCardInfoRequest;
import com.zennomex.baselibrary.bean.InjaBankCardInfoUpdateRequest;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.activity.IEditBankCardInfoActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * 新增或删除银行卡信息 P层
 */
public class EditBankCardInfoPresenter extends BasePresenter<IEditBankCardInfoActivity> {

    /**
     * 服务
     */
    private ApiService mApiService;

    /**
     * 当前租户id
     */
    private String currentTenantId;

    public EditBankCardInfoPresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
        // Read once; every company card call sends this value.
        currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
    }

    /**
     * Exposes the cached tenant id to the view.
     */
    public String getCurrentTenantId() {
        return currentTenantId;
    }

    /**
     * 删除个人卡
     */
    public void deleteBankCardInfo(int id) {
        // The personal delete sends only the card id, with no tenant id.
        mApiService.deleteBankCard(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteBankCardInfo, this::onDeleteBankCardError);
    }

    /**
     * 删除企业卡
     */
    public void deleteCompanyBankCardInfo(int id) {
        // The company delete reports through the same callbacks as the personal one, so the view
        // cannot tell which delete finished.
        mApiService.deleteCompanyBankCard(currentTenantId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteBankCardInfo, this::onDeleteBankCardError);
    }

    /**
     * 保存个人 卡
     */
    public void saveBankCardInfo(InjaBankCardInfoRequest request) {
        // The personal save returns a BankInfo through the callbacks shared by all save and update
        // calls.
        mApiService.saveBankCardInfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveBankInfoSuccess, this::onSaveBankInfoError);
    }

    /**
     * 保存公司 卡
     */
    public void saveCompanyBankCardInfo(InjaBankCardInfoRequest request) {
        // Same as the personal save, but sent under the current tenant id.
        mApiService.saveCompanyBankCardInfo(currentTenantId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveBankInfoSuccess, this::onSaveBankInfoError);
    }


    /**
     * 修改个人银行卡
     */
    public void updateBankCardInfo(InjaBankCardInfoUpdateRequest injaBankCardInfo) {
        // The personal update reuses the save callbacks, so the view sees an update as a saved
        // card.
        mApiService.updateBankCardInfo(injaBankCardInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveBankInfoSuccess, this::onSaveBankInfoError);
    }

    /**
     * 修改企业银行卡
     */
    public void updateCompanyBankCardInfo(InjaBankCardInfoUpdateRequest injaBankCardInfo) {
        // The company update also reuses the save callbacks and sends the tenant id.
        mApiService.updateCompanyBankCardInfo(currentTenantId, injaBankCardInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveBankInfoSuccess, this::onSaveBankInfoError);
    }


    /**
     * 删除成功
     */
    public void onDeleteBankCardInfo(Response reponse) {
        // The Response is passed on unchanged; checking its status is left to the view.
        getView().onDeleteBankCardInfo(reponse);
    }

    /**
     * 删除失败
     */
    public void onDeleteBankCardError(Throwable throwable) {
        // Errors from either delete end up here.
        getView().onDeleteBankCardError(throwable);
    }


    /**
     * 保存银行卡成功的回调
     */
    public void onSaveBankInfoSuccess(BankInfo bankInfo) {
        // Save and update results from both card kinds arrive here.
        getView().onSaveBankInfoSuccess(bankInfo);
    }

    /**
     * 保存银行卡失败的回调
     */
    public void onSaveBankInfoError(Throwable throwable) {
        // The throwable goes to the view as it is.
        getView().onSaveBankInfoError(throwable);
    }
}
