/*
 * Drives account deletion in two steps: injaLogOffCheck asks the server whether the account may be
 * deleted, and injaLogOff performs the deletion. Both calls run on the IO scheduler and report
 * back on the main thread. Failures reach the view through checkError with a message, whether they
 * come from a server refusal, a network error or an unexpected body.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.InjaLogOffCheck;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.activity.IAccountCheckActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class AccountCheckPresenter extends BasePresenter<IAccountCheckActivity> {
    private ApiService mApiService;

    public AccountCheckPresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void injaLogOffCheck() {
        mApiService.logOffCheck()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::checkSuccess, this::checkError);
    }

    public void injaLogOff() {
        mApiService.injaLogOff()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::logOffSuccess, this::logOffError);
    }

    private void checkSuccess(InjaLogOffCheck response) {
        // Passing needs both a non-failed reply and a true status. If either check fails, the view
        // shows the server's message.
        if (!response.isFailed() && response.isStatus()) {
            getView().checkSuccess(response);
        } else {
            getView().checkError(response.getMessage());
        }
    }

    private void checkError(Throwable throwable) {
        // The second entry of the array from getError is passed to the view as the message.
        String[] error = getError(throwable);
        getView().checkError(error[1]);
    }

    private void logOffSuccess(Response<ResponseBody> response) {
        try {
            // Success needs HTTP 200 and a body of exactly "true"; a body of "false" or " true"
            // shows the generic failure. string() consumes the body, so it can be read only once.
            if (response != null && response.code() == 200 && response.body().string().equals("true")) {
                getView().logOffSuccess(response);
            } else {
                getView().checkError(Utils.getString(R.string.inja_log_off_fail));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            getView().checkError(Utils.getString(R.string.inja_log_off_fail));
        }
    }

    private void logOffError(Throwable throwable) {
        String[] error = getError(throwable);
        getView().checkError(error[1]);
    }
}
