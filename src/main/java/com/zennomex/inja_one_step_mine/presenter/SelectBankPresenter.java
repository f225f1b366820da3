/*
 * Loads bank lists and bank branch lists filtered by a search key and passes the result or the
 * error to the bank selection screen. Both requests run on the io scheduler and report back on the
 * Android main thread.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.InjaBankInfoType;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.activity.ISelectBankActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectBankPresenter extends BasePresenter<ISelectBankActivity> {
    private ApiService mApiService;

    public SelectBankPresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void getBankInfoList(String searchKey) {
        mApiService.getBankInfoTypeList(searchKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bankInfoTypes -> onBankTypeListSuccess(bankInfoTypes),
                        error -> onBankTypeListError(error));
    }

    /**
     * Uses the same callbacks as getBankInfoList, so branch results also arrive through
     * onBankTypeListSuccess and the view cannot tell which request a list came from. Overlapping
     * requests report in the order they finish.
     */
    public void getBankBranchList(String bankCode, String searchKey) {
        mApiService.getBankBranchList(bankCode, searchKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bankInfoTypes -> onBankTypeListSuccess(bankInfoTypes),
                        error -> onBankTypeListError(error));
    }

    private void onBankTypeListSuccess(List<InjaBankInfoType> bankInfoTypes) {
        getView().onBankTypeListSuccess(bankInfoTypes);
    }

    private void onBankTypeListError(Throwable error) {
        getView().onBankTypeListError(error);
    }
}
