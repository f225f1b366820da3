/*
 * Company verification screen contract; it adds nothing to the shared verification callbacks.
 */
package com.zennomex.inja_one_step_mine.activity;

public interface ICompanyVerifyActivity extends IBaseVerifyActivity {
}
