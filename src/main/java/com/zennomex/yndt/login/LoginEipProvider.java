/*
 * Builds the fragment for each step of login, registration, password recovery, third-party binding
 * and the lock screens. init reads the hippius_config entry from Hippius and must run before any
 * getter. Until it runs, or if nothing is stored under that entry, every getter returns null. Each
 * getter also returns null unless the config's template type is eip. Where a getter branches on
 * the fixed login type, mobile, account and email pick the A0, A1 and A2 families.
 */
package com.zennomex.yndt.login;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.baselibrary.bean.HippiusConfig;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.inja_one_step_login.lock.InjaFingerprintFragment;
import com.zennomex.inja_one_step_login.lock.InjaPatternFragment;
import com.zennomex.loginbaselibrary.ILoginProvider;
import com.zennomex.yndt.login.bind.ThirdBindA0Fragment;
import com.zennomex.yndt.login.bind.ThirdBindA1Fragment;
import com.zennomex.yndt.login.bind.ThirdBindA2Fragment;
import com.zennomex.yndt.login.login.LoginA0Fragment;
import com.zennomex.yndt.login.login.LoginA1Fragment;
import com.zennomex.yndt.login.login.LoginA2Fragment;
import com.zennomex.yndt.login.password.FindPasswordA0Fragment;
import com.zennomex.yndt.login.password.FindPasswordA2Fragment;
import com.zennomex.yndt.login.password.PasswordResetAFragment;
import com.zennomex.yndt.login.register.PasswordSetAFragment;
import com.zennomex.yndt.login.register.RegisterA0Fragment;
import com.zennomex.yndt.login.register.RegisterA2Fragment;

@Route(path = "/yndtloginupdate/yndtloginupdateprovider")
public class LoginEipProvider implements ILoginProvider {
    // 当前构建使用的登录方式
    private static final String LOGIN_TYPE = "mobile";
    /**
     * Null until init runs, and still null if Hippius has nothing under hippius_config; the cast
     * expects the stored object to be a HippiusConfig.
     */
    private HippiusConfig hippiusConfig;

    @Override
    public void init(Context context) {
        hippiusConfig = (HippiusConfig) Hippius.getConfig("hippius_config");
    }

    @Override
    public BaseFragment getLoginFragment() {
        BaseFragment fragment = null;
        // With LOGIN_TYPE fixed to mobile, an eip template yields LoginA0Fragment; any other
        // template type yields null.
        if (hippiusConfig == null) {
            return null;
        }
        if (hippiusConfig.getTemplateType().equals("eip")) {
            if ("mobile".equals(LOGIN_TYPE)) {
                fragment = LoginA0Fragment.newInstance();
            } else if ("account".equals(LOGIN_TYPE)) {
                fragment = LoginA1Fragment.newInstance();
            } else if ("email".equals(LOGIN_TYPE)) {
                fragment = LoginA2Fragment.newInstance();
            }
        }
        return fragment;
    }

    @Override
    public BaseFragment getRegisterFragment() {
        BaseFragment fragment = null;
        if (hippiusConfig == null) {
            return null;
        }
        // Only mobile and email have a register page, so the account login type would leave the
        // result null.
        if (hippiusConfig.getTemplateType().equals("eip")) {
            if ("mobile".equals(LOGIN_TYPE)) {
                fragment = RegisterA0Fragment.newInstance();
            } else if ("email".equals(LOGIN_TYPE)) {
                fragment = RegisterA2Fragment.newInstance();
            }
        }
        return fragment;
    }

    @Override
    public BaseFragment getPasswordSetFragment(String fromWhere, String userInfoType, String userInfo, String email) {
        BaseFragment fragment = null;
        if (hippiusConfig == null) {
            return null;
        }
        // Password set and reset have one variant for every login type. The caller's arguments
        // pass straight through; the set page keeps the third (the mobile) as its unused captcha
        // and does not need the e-mail, which the account already is for an e-mail registration.
        if (hippiusConfig.getTemplateType().equals("eip")) {
            fragment = PasswordSetAFragment.newInstance(fromWhere, userInfoType, userInfo);
        }
        return fragment;
    }

    @Override
    public BaseFragment getPasswordFindFragment() {
        BaseFragment fragment = null;
        if (hippiusConfig == null) {
            return null;
        }
        // Finding a password also has no account variant, so that login type gets null here.
        if (hippiusConfig.getTemplateType().equals("eip")) {
            if ("mobile".equals(LOGIN_TYPE)) {
                fragment = FindPasswordA0Fragment.newInstance();
            } else if ("email".equals(LOGIN_TYPE)) {
                fragment = FindPasswordA2Fragment.newInstance();
            }
        }
        return fragment;
    }

    @Override
    public BaseFragment getPasswordResetFragment(String fromWhere, String userInfoType, String userInfo) {
        BaseFragment fragment = null;
        if (hippiusConfig == null) {
            return null;
        }
        if (hippiusConfig.getTemplateType().equals("eip")) {
            // No login-type branch here: the single PasswordResetAFragment receives the caller's
            // origin, info type and info unchanged.
            fragment = PasswordResetAFragment.newInstance(fromWhere, userInfoType, userInfo);
        }
        return fragment;
    }

    @Override
    public BaseFragment getFingerPrintFragment(int type) {
        BaseFragment fragment = null;
        if (hippiusConfig == null) {
            return null;
        }
        if (hippiusConfig.getTemplateType().equals("eip")) {
            // The type sets the lock fragment's mode and is passed through untouched, just as in
            // getPatternFragment below.
            fragment = InjaFingerprintFragment.newInstance(type);
        }
        return fragment;
    }

    @Override
    public BaseFragment getPatternFragment(int type) {
        BaseFragment fragment = null;
        if (hippiusConfig == null) {
            return null;
        }
        if (hippiusConfig.getTemplateType().equals("eip")) {
            fragment = InjaPatternFragment.newInstance(type);
        }
        return fragment;
    }

    @Override
    public BaseFragment getThirdPartLoginFragment(ThirdPartInfo thirdPartInfo) {
        BaseFragment fragment = null;
        if (hippiusConfig == null) {
            return null;
        }
        if (hippiusConfig.getTemplateType().equals("eip")) {
            // Binding has all three variants; the chosen fragment receives the ThirdPartInfo and
            // keeps it in its arguments.
            if ("mobile".equals(LOGIN_TYPE)) {
                fragment = ThirdBindA0Fragment.newInstance(thirdPartInfo);
            } else if ("email".equals(LOGIN_TYPE)) {
                fragment = ThirdBindA2Fragment.newInstance(thirdPartInfo);
            } else if ("account".equals(LOGIN_TYPE)) {
                fragment = ThirdBindA1Fragment.newInstance(thirdPartInfo);
            }
        }
        return fragment;
    }

    @Override
    public boolean mustStartFromLogin() {
        return false;
    }
}
