/*
 * Callbacks for the invite code flow. The company lookup returns an InjaCompanyVerifyStatus,
 * joining returns the app's own Response, and neither error callback carries any detail.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.dto.Response;

public interface ICompanyInviteCodeActivity extends IBaseActivity {

    void onCompanyInfoSuccess(InjaCompanyVerifyStatus injaCompanyVerifyStatus);
    void onCompanyInfoError();

    void onJoinCompanySuccess(Response response);
    void onJoinCompanyError();
}
