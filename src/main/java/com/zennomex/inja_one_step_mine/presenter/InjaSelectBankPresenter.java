/*
 * Fetches one page of banks matching a name and code and passes it to the view. A failed flag in
 * the response and a transport error both end in getBankListError.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.InjaBankBean;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.activity.IInjaSelectBankActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InjaSelectBankPresenter extends BasePresenter<IInjaSelectBankActivity> {
    private ApiService mApiService = RetrofitClient.getInstance().getService(ApiService.class);

    /**
     * All four arguments go to the request unchanged, so filtering and paging rules belong to the
     * server.
     */
    public void getBankList(String bankName, String bankCode, int page, int size) {
        mApiService.getInjaBankList(bankName,bankCode,page,size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetBankListSuccess,this::onGetBankListError);
    }

    private void onGetBankListSuccess(InjaBankBean injaBankBean) {
        // A response marked failed is reported like a network error, so the view cannot tell the
        // two apart.
        if (injaBankBean.isFailed())
            getView().getBankListError();
        else
            getView().getBankListSuccess(injaBankBean);
    }

    private void onGetBankListError(Throwable error) {
        getView().getBankListError();
    }
}
