/*
 * Callbacks for a password change: the raw Retrofit response on success, the Throwable on failure.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface IChangePasswordActivity extends IBaseActivity {

    void onChangePwdSuccess(Response<ResponseBody> response);

    void onChangePwdFailed(Throwable t);
}
