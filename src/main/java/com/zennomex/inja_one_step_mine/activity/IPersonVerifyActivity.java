/*
 * Verification view contract adding a callback for successfully fetched card types.
 */
package com.zennomex.inja_one_step_mine.activity;

public interface IPersonVerifyActivity extends IBaseVerifyActivity {

    void onGetCardTypeSuccess();
}
