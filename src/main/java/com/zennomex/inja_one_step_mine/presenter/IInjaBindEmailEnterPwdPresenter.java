/*
 * Creates the API service client for the email-binding fragment that takes a password.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.fragment.IInjaBindEmailEnterPwdFragment;
import com.zennomex.inja_one_step_mine.net.ApiService;

public class IInjaBindEmailEnterPwdPresenter extends BasePresenter<IInjaBindEmailEnterPwdFragment> {

    /**
     * Obtained from the shared RetrofitClient instance when the presenter is built.
     */
    private ApiService mApiService;

    public IInjaBindEmailEnterPwdPresenter() {
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void checkPwd(String pwd) {
    }

}
