/*
 * Operations a verification step can call on the screen that hosts it. It can control the
 * next-step button, the notice and the policy areas, read or refresh the shared
 * InjaCompanyVerifyStatus, and change the current step. It can also start photo picking, business
 * licence OCR and an enterprise lookup, whose results come back through the listener or callback
 * passed in.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.inja_one_step_mine.fragment.IFragmentCallback;

import java.io.File;

public interface ICompanyVerifyActivityEvent {
    void setNextStepBtnTxt(String str);

    void setNextStepBtnVisible(boolean visible);

    void setNoticeVisible(boolean visible);

    void setPolicyProtocolVisible(boolean visible);

    void setNextStepBtnEnable(boolean enable);

    void refreshInjaCompanyVerifyStatus(InjaCompanyVerifyStatus injaCompanyVerifyStatus);

    InjaCompanyVerifyStatus getCompanyVerifyStatus();

    void setIsSuppliersFragment(boolean isSuppliers);

    void setStep(int step);

    void setNoticeTxt(String noticeStr);

    void goCompanyInfoPage();

    void refreshSubmitRemitStatus();

    void showSelectPhotoDialog(OnItemClickListener listener);

    void doBusinessCardOcr(File businessLicenseFile, BaseVerifyActivity.BusinessCardOcrListener businessCardOcrListener);

    void doQcc(IFragmentCallback iFragmentCallback);
}
