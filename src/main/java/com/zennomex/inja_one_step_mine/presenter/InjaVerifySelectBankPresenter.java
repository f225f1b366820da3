/*
 * Requests deposit-bank lookup entries for the bank-selection activity and reports success or
 * failure to it. The request runs on the io scheduler and the result comes back on the main
 * thread.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.AccountBankRsp;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.activity.IInjaVerifySelectBankActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InjaVerifySelectBankPresenter extends BasePresenter<IInjaVerifySelectBankActivity> {

    private ApiService mApiService;
    private String currentTenantId;

    public InjaVerifySelectBankPresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
        // Read once at construction, so later changes to the tenant config are not picked up.
        currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
    }

    public void getVerifyBankList(int layer, int parentBankMappingId,String orderResult) {

        // The lookup code "MDM.DEPOSIT_BANK" is fixed; layer, parentBankMappingId and orderResult
        // are passed through unchanged.
        mApiService.getInjaVerifyBankList(currentTenantId, "MDM.DEPOSIT_BANK", layer, parentBankMappingId,orderResult)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetVerifyBankListSuccess,
                        this::onGetVerifyBankListError);
    }

    private void onGetVerifyBankListError(Throwable throwable) {
        getView().getVerifyBankListError();
    }

    private void onGetVerifyBankListSuccess(AccountBankRsp accountBankRsp) {
        getView().getVerifyBankListSuccess(accountBankRsp);
    }
}
