/*
 * Callbacks for the certification edit screen: loading the company's verify status, creating a
 * certification, which returns the new EmployeeCertification, and updating one, which returns only
 * the app's own Response. The error callbacks take no arguments.
 */
package com.zennomex.inja_one_step_mine.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.baselibrary.bean.EmployeeCertification;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.dto.Response;

public interface IEmployeeCertificationEditActivity extends IBaseActivity {

    void onGetEmpCertCompanySuccess(InjaCompanyVerifyStatus verifyStatus);

    void onGetEmpCertCompanyError();

    void doCreateEmployeeCertificationSuccess(EmployeeCertification employeeCertificationResponse);

    void doCreateEmployeeCertificationError();

    void doUpdateEmployeeCertificationSuccess(Response resp);

    void doUpdateEmployeeCertificationError();
}
