/*
 * Fetches the update log for the running app and hands the response to the activity. The request
 * runs on the io scheduler, and the result is delivered on the main thread.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.UpdateLogResponse;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.activity.IInjaUpdateLogActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InjaUpdateLogPresenter extends BasePresenter<IInjaUpdateLogActivity> {

    private ApiService mApiService;

    public InjaUpdateLogPresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void getUpdateLog() {
        // The app is identified by the application context's package name, with the platform fixed
        // to "android".
        mApiService.getUpdateLog(Hippius.getApplicationContext().getPackageName(), "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getUpdateLogSuccess,
                        this::getUpdateLogError);
    }

    // 更新日志接口请求成功
    private void getUpdateLogSuccess(UpdateLogResponse updateLogResponse) {
        getView().doUpdateLogSuccess(updateLogResponse);
    }

    // 更新日志接口请求失败
    private void getUpdateLogError(Throwable throwable) {
    }
}
