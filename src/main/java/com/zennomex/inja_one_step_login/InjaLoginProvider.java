/*
 * Supplies the login module's fragments to FragmentProvider and is registered as a route under
 * FragmentProvider.LOGIN_PROVIDER_ROUTE. Each fragment getter that builds a page first loads the
 * configuration stored under inja_hippius_config and returns null when it is missing. Fingerprint
 * and pattern lock pages are returned only for the eip template type. Register, password set and
 * password reset return no fragment, and mustStartFromLogin answers false.
 */
package com.zennomex.inja_one_step_login;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennomex.baselibrary.bean.HippiusConfig;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.inja_one_step_login.bind.InjaThirdBindFragment;
import com.zennomex.inja_one_step_login.lock.InjaFingerprintFragment;
import com.zennomex.inja_one_step_login.lock.InjaPatternFragment;
import com.zennomex.inja_one_step_login.login.InjaLoginFragment;
import com.zennomex.inja_one_step_login.password.InjaForgetPasswordFragment;
import com.zennomex.loginbaselibrary.FragmentProvider;
import com.zennomex.loginbaselibrary.ILoginProvider;

/**
 * @describe:inja项目登录模块
 */

@Route(path = FragmentProvider.LOGIN_PROVIDER_ROUTE)
public class InjaLoginProvider implements ILoginProvider {

    /**
     * Cached configuration; it stays null until init or a getter finds one.
     */
    private HippiusConfig hippiusConfig = null;

    @Override
    public void init(Context context) {
        // Loads eagerly; if nothing is stored yet, getHippiusConfig tries again on each later
        // call.
        hippiusConfig = (HippiusConfig) Hippius.getConfig("inja_hippius_config");
    }

    private HippiusConfig getHippiusConfig() {
        // While the cache is still null it is fetched again on every call, so a configuration that
        // appears after init is still picked up.
        if (hippiusConfig == null) {
            hippiusConfig = (HippiusConfig) Hippius.getConfig("inja_hippius_config");
        }
        return hippiusConfig;
    }

    @Override
    public boolean mustStartFromLogin() {
        return false;
    }

    @Override
    public BaseFragment getLoginFragment() {
        if (getHippiusConfig() == null) {
            return null;
        }
        return InjaLoginFragment.newInstance();
    }

    @Override
    public BaseFragment getRegisterFragment() {
        return null;
    }

    @Override
    public BaseFragment getPasswordFindFragment() {
        if (getHippiusConfig() == null) {
            return null;
        }
        return InjaForgetPasswordFragment.newInstance();
    }

    @Override
    public BaseFragment getPasswordSetFragment(String userName, String oldPassword,String mobile,String email) {
        return null;
    }

    @Override
    public BaseFragment getPasswordResetFragment(String userName, String oldPassword, String newPassword) {
        if (getHippiusConfig() == null) {
            return null;
        }
        return null;
    }

    @Override
    public BaseFragment getFingerPrintFragment(int type) {
        if (getHippiusConfig() == null) {
            return null;
        }
        // Reads the field directly; getHippiusConfig just above has already filled it or returned
        // early.
        if(hippiusConfig.getTemplateType().equals("eip")){
            return InjaFingerprintFragment.newInstance(type);
        }
        return null;
    }

    @Override
    public BaseFragment getPatternFragment(int type) {
        if (getHippiusConfig() == null) {
            return null;
        }
        if(hippiusConfig.getTemplateType().equals("eip")){
            return InjaPatternFragment.newInstance(type);
        }
        return null;
    }

    @Override
    public BaseFragment getThirdPartLoginFragment(ThirdPartInfo info) {
        if (getHippiusConfig() == null) {
            return null;
        }
        // The ThirdPartInfo is handed straight to the bind fragment.
        return InjaThirdBindFragment.newInstance(info);
    }
}
