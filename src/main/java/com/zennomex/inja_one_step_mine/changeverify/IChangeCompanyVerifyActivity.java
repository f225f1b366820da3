/*
 * Lists the callbacks the change presenter calls on the main thread. Submitting basic info,
 * submitting qualifications, fetching the change info and cancelling the change each get a success
 * method and an error method, and every error method carries a message.
 */
package com.zennomex.inja_one_step_mine.changeverify;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;

public interface IChangeCompanyVerifyActivity extends IBaseActivity {

    /**
     * Receives the server's status after the basic-info submit. The presenter caches that status
     * after this call returns.
     */
    void submitChangeCompanyVerifyInfoSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus);


    void submitChangeCompanyVerifyInfoError(String msg);

    void submitChangeQualificationSuccess(InjaCompanyVerifyStatus status);

    void submitChangeQualificationError(String msg);

    void doGetChangeCompanyVerifyInfoError(String msg);

    void doGetChangeCompanyVerifyInfoSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus);

    void doCancelChangeCompanyError(String msg);
    void doCancelChangeCompanySuccess();

}
