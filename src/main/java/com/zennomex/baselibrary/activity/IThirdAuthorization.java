package com.zennomex.baselibrary.activity;

/**
 * View side of the third-party authorization screen.
 */
public interface IThirdAuthorization extends IBaseActivity {

    void onThirdAuthInfo(boolean isSuccess, ThirdAuthInfo thirdAuthInfo, String msg);

    void onThirdAuthCode(boolean isSuccess, ThirdAuthCode thirdAuthCode, String msg);
}
