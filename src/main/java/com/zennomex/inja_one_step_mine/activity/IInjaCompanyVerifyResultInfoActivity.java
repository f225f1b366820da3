/*
 * Callbacks for the verification result details screen. They cover changing the company
 * verification, running a verification flow, loading the current and the changed verification
 * info, loading all SupChangeQualified files, and loading payment collection data. Three of the
 * five error callbacks carry a message, and getPaymentCollectSuccess has no error counterpart
 * here.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.InjaChangeVerifyFlowResponse;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.PayRequestCollectRsp;
import com.zennomex.baselibrary.bean.SupChangeQualified;

import java.util.ArrayList;

public interface IInjaCompanyVerifyResultInfoActivity extends IBaseActivity {

    void doChangeCompanyVerifySuccess();

    void doChangeCompanyVerifyError(String errorMessage);

    void onError();

    void onGetCompanyVerifyInfoSuccess(InjaCompanyVerifyStatus status);

    void doVerifyFlowSuccess(InjaChangeVerifyFlowResponse injaChangeVerifyFlowResponse);

    void doVerifyFlowError(String errorMessage);

    void doGetAllSupFileSuccess(ArrayList<SupChangeQualified> supChangeQualifieds);

    void doGetAllSupFileError();

    void doGetChangeCompanyVerifyInfoSuccess(InjaCompanyVerifyStatus status);

    void doGetChangeCompanyVerifyInfoError(String errorMessage);

    void getPaymentCollectSuccess(PayRequestCollectRsp rsp);
}
