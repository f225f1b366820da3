/*
 * Callbacks the landing screen's presenter uses to report the outcome of fetching the company
 * verification status.
 */
package com.zennomex.inja_one_step_login.landing;

import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.fragment.IBaseFragment;

public interface IInjaLandingFragment extends IBaseFragment {

    void onError();

    void onGetCompanyVerifyInfoSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus);

}
