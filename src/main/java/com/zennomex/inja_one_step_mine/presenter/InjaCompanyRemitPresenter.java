/*
 * Drives a remittance form. It fetches a verification-code image and submits the remittance
 * request together with the code the user entered, and forwards each result to the fragment.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.zennomex.baselibrary.bean.CodeImageRep;
import com.zennomex.baselibrary.bean.SubmitRemitReq;
import com.zennomex.baselibrary.bean.SubmitRemitRsp;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_mine.fragment.IInjaCompanyRemitFragment;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InjaCompanyRemitPresenter extends BasePresenter<IInjaCompanyRemitFragment> {
    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void getRemitVerifyCode() {
        apiService.getRemitVerifyCode().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRemitVerifyCodeAccept, this::onRemitVerifyCodeError);
    }

    private void onRemitVerifyCodeError(Throwable throwable) {

    }

    /**
     * Only a reply not flagged failed reaches the view. A failed reply produces no callback, so
     * the view keeps whatever image it showed before.
     */
    private void onRemitVerifyCodeAccept(CodeImageRep codeImageRep) {
        if (!codeImageRep.isFailed()) {
            getView().getRemitVerifyCodeSuccess(codeImageRep);
        }
    }

    /**
     * The verification code is sent next to the request body. Success passes the response object
     * to the view, and any error maps to doSubmitRemitError without details.
     */
    public void submitRemitData(SubmitRemitReq submitRemitReq, String verifyCode) {
        apiService.submitRemitData(submitRemitReq, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmitRemitSuccess, this::onSubmitRemitError);
    }

    private void onSubmitRemitError(Throwable throwable) {
        getView().doSubmitRemitError();
    }

    private void onSubmitRemitSuccess(SubmitRemitRsp submitRemitRsp) {
        getView().doSubmitRemitSuccess(submitRemitRsp);
    }

}
