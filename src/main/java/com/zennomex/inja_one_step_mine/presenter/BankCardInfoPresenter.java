/*
 * Loads pages of bank card records, either the user's own or those of the current tenant's
 * company, ten per page. Each page or error goes to the same view callbacks. The tenant id is read
 * from Hippius config once, in the constructor, so a tenant switch needs a new presenter.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.BankInfoList;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.activity.IBankCardInfoActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BankCardInfoPresenter extends BasePresenter<IBankCardInfoActivity> {
    private ApiService mApiService;
    /**
     * Page size shared by both list requests; it is static but not final.
     */
    private static int PAGE_SIZE = 10;
    private String currentTenantId;

    public BankCardInfoPresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
        currentTenantId = Hippius.getConfig("inja_current_tenant_id");
    }
    public void getBankInfoList(int page) {
        mApiService.getBankInfoList(page,PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::getListSuccess,this::getListError);
    }
    /**
     * Uses the tenant id captured at construction. Both list methods share the success and error
     * handlers, so the view cannot tell from the callback whether a page holds personal or company
     * cards.
     */
    public void getCompBankInfoList(int page) {
        mApiService.getCompanyBankInfoList(currentTenantId,
            page,PAGE_SIZE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::getListSuccess,this::getListError);
    }


    private void getListSuccess(BankInfoList bankInfoList){
        ((IBankCardInfoActivity) getView()).getListSuccess(bankInfoList);
    }
    private void getListError(Throwable throwable){
        ((IBankCardInfoActivity) getView()).getListError(throwable);
    }
}
