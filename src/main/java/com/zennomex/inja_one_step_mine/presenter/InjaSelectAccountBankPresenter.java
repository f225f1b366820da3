/*
 * Fetches one page of the current tenant's bank accounts, filtered by city and bank code, and
 * sends it to the view. A server failure flag and a transport error both lead to the same
 * argument-less getAccountBankListError.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.InjaAccountBankBean;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.activity.IInjaSelectAccountBankActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InjaSelectAccountBankPresenter extends BasePresenter<IInjaSelectAccountBankActivity> {
    private ApiService mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    /**
     * Fixed when the presenter is built; every page request uses this tenant.
     */
    private String currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");

    /**
     * The page number and row count are passed through unchanged, so paging is controlled entirely
     * by the caller.
     */
    public void getAccountBankList(String cityId, String bankCode, int page, int rows) {
        mApiService.getInjaAccountBankList(currentTenantId, cityId,bankCode,page,rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetAccountBankListSuccess, this::onGetAccountBankListError);
    }

    private void onGetAccountBankListError(Throwable throwable) {
        getView().getAccountBankListError();
    }

    private void onGetAccountBankListSuccess(InjaAccountBankBean bankBean) {
        if (!bankBean.isFailed())
            getView().getAccountBankListSuccess(bankBean);
        else
            getView().getAccountBankListError();
    }
}
