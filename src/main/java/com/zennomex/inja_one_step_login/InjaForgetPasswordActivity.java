package com.zennomex.inja_one_step_login;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.baselibrary.config.Constants;

/**
 * The route /injaLogin/injaForgetPasswordActivity (the "forgot password" of ChangePasswordActivity):
 * the login activity opened on its forgot-password page.
 */
@Route(path = "/injaLogin/injaForgetPasswordActivity")
public class InjaForgetPasswordActivity extends InjaLoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(Constants.LoginPage.TYPE, Constants.LoginPage.TYPE_FORGET_PASSWORD);
        super.onCreate(savedInstanceState);
    }
}
