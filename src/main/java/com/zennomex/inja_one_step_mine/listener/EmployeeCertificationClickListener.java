/*
 * Callback contract for actions on an employee certification entry: accredit, edit and certified
 * drawing each receive the clicked EmployeeCertification.
 */
package com.zennomex.inja_one_step_mine.listener;

import com.zennomex.baselibrary.bean.EmployeeCertification;

public interface EmployeeCertificationClickListener {
    void onClickAccredit(EmployeeCertification employeeCertification);

    void onClickEdit(EmployeeCertification employeeCertification);

    void onClickCertifiedDrawing(EmployeeCertification employeeCertification);
}
