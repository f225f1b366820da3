/*
 * Callbacks for account checking and log-off. The check delivers an InjaLogOffCheck, log-off
 * delivers the raw Retrofit response, and each failure arrives as a String.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.InjaLogOffCheck;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface IAccountCheckActivity extends IBaseActivity {

    void checkSuccess(InjaLogOffCheck safeCodeResponse);

    void checkError(String resp);

    void logOffSuccess(Response<ResponseBody> response);

    void logOffError(String resp);

}
