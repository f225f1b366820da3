/*
 * View contract for the company-verification activity, adding nothing beyond IBaseVerifyActivity.
 */
package com.zennomex.inja_one_step_mine.empcert;

import com.zennomex.inja_one_step_mine.activity.IBaseVerifyActivity;

public interface IEmpCertCompanyVerifyActivity extends IBaseVerifyActivity {
}
