/*
 * Loads the list of account log-off reasons and forwards the result, or the raw error, to the
 * log-off activity. The request runs on the io scheduler, and both callbacks run on the main
 * thread.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.LogOffReason;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.activity.ILogOffReasonActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class LogOffReasonPresenter extends BasePresenter<ILogOffReasonActivity> {

    private ApiService mApiService;

    public LogOffReasonPresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    // 获取注销原因列表
    public void getLogOffReasonList() {
        mApiService.getLogOffReasonList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getListSuccess,
                        this::getListError);
    }

    /**
     * 获取注销原因列表成功
     *
     * @param logOffReasons 返回结果
     */
    private void getListSuccess(ArrayList<LogOffReason> logOffReasons) {
        // The list is passed as received, with no null or empty check here.
        getView().getListSuccess(logOffReasons);
    }

    /**
     * 获取注销原因列表失败
     */
    private void getListError(Throwable throwable) {
        getView().getListError(throwable);
    }
}
