/*
 * Sends an edited person verification request and a quash request to the server, then reports each
 * outcome to the result screen. Each request runs on the io scheduler and its callbacks run on the
 * Android main thread.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyRequest;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.activity.IPersonVerifyResultActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PersonVerifyResultPresenter extends BasePresenter<IPersonVerifyResultActivity> {
    private ApiService mApiService;

    public PersonVerifyResultPresenter() {
        mApiService = RetrofitClient.getInstance()
                .getService(ApiService.class);
    }

    public void updateVerifyInfo(InjaSavePersonVerifyRequest request) {
        mApiService.updateVerifyInfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onUpdateVerifyInfo(response),
                        error -> onUpdateVerifyErrorInfo(error));
    }

    private void onUpdateVerifyInfo(InjaSavePersonVerifyResponse response) {
        getView().onUpdateVerifyInfo(response);
    }

    /**
     * The throwable is dropped, so the view only learns that the update failed.
     */
    private void onUpdateVerifyErrorInfo(Throwable error) {
        getView().onUpdateVerifyInfoError();
    }

    /**
     * The outcome goes to the quash callbacks below, kept apart from the update callbacks so the
     * view can handle the two actions differently.
     */
    public void doQuashVerifyInfo(InjaSavePersonVerifyRequest request) {
        mApiService.updateVerifyInfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onQuashVerifyInfo(response),
                        error -> onQuashVerifyErrorInfo(error));
    }

    private void onQuashVerifyInfo(InjaSavePersonVerifyResponse response) {
        getView().onQuashVerifyInfo(response);
    }

    /**
     * As with updates, the error detail is not passed on to the view.
     */
    private void onQuashVerifyErrorInfo(Throwable error) {
        getView().onQuashVerifyInfoError();
    }
}
