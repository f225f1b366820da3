/*
 * Callbacks for the employee certification list screen: loading the list, loading the company's
 * verify status, and the accredit action, whose success carries the app's own Response. None of
 * the error callbacks carries a message or an exception.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.EmployeeCertificationResponse;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.dto.Response;

public interface IEmployeeCertificationActivity extends IBaseActivity {

    void getEmployeeCertificationListSuccess(EmployeeCertificationResponse employeeCertificationResponse);

    void getEmployeeCertificationListError();

    void onGetEmpCertCompanySuccess(InjaCompanyVerifyStatus verifyStatus);

    void onGetEmpCertCompanyError();

    void doAccreditSuccess(Response resp);

    void doAccreditError();
}
