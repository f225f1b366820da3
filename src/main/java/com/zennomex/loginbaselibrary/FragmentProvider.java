/*
 * Each provider is looked up on first use and cached in a field. A lookup that finds nothing
 * leaves the field null, so the next call tries again. The fragment getters all go through
 * getLoginProvider and pass their arguments straight to it, so whether they return a new or shared
 * fragment is up to that provider.
 */
package com.zennomex.loginbaselibrary;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.bean.ThirdPartInfo;
import com.zennomex.baselibrary.fragment.BaseFragment;

/**
 * Hands out the login module's pages. The login provider is found through ARouter by its route
 * path (ARouter creates it and calls its init); the Microsoft provider by its interface, and the
 * Intune provider by its path, both only when a module supplies them.
 * Every getter returns null while no login provider is found.
 */
public class FragmentProvider {

    /**
     * Must equal the route path the login module registers for its provider.
     */
    public static final String LOGIN_PROVIDER_ROUTE = "/injaLogin/injaLoginProvider";
    public static final String INTUNE_PROVIDER_ROUTE = "/intune/intuneProvider";

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile FragmentProvider instance;

    private ILoginProvider loginProvider;
    private IMicroLoginProvider microLoginProvider;
    /**
     * Kept as the plain IProvider type; callers cast it to whatever interface they need.
     */
    private IProvider intuneProvider;

    private FragmentProvider() {
    }

    public static FragmentProvider getInstance() {
        if (instance == null) {
            synchronized (FragmentProvider.class) {
                if (instance == null) {
                    instance = new FragmentProvider();
                }
            }
        }
        return instance;
    }

    public ILoginProvider getLoginProvider() {
        if (loginProvider == null) {
            // navigation() returns Object. The instanceof test also filters out null, and anything
            // that is not an ILoginProvider is ignored and not cached.
            Object provider = ARouter.getInstance().build(LOGIN_PROVIDER_ROUTE).navigation();
            if (provider instanceof ILoginProvider) {
                loginProvider = (ILoginProvider) provider;
            }
        }
        return loginProvider;
    }

    public IMicroLoginProvider getMicroLoginProvider() {
        if (microLoginProvider == null) {
            // Lookup by interface class returns null when none is registered; that null is stored
            // and the lookup is retried on the next call.
            microLoginProvider = ARouter.getInstance().navigation(IMicroLoginProvider.class);
        }
        return microLoginProvider;
    }

    public IProvider getIntuneProvider() {
        if (intuneProvider == null) {
            // Same pattern as the login lookup, keyed by INTUNE_PROVIDER_ROUTE.
            Object provider = ARouter.getInstance().build(INTUNE_PROVIDER_ROUTE).navigation();
            if (provider instanceof IProvider) {
                intuneProvider = (IProvider) provider;
            }
        }
        return intuneProvider;
    }

    public BaseFragment getLoginFragment() {
        ILoginProvider provider = getLoginProvider();
        return provider == null ? null : provider.getLoginFragment();
    }

    public BaseFragment getFingerprintFragment(int type) {
        ILoginProvider provider = getLoginProvider();
        // type is handed to the provider as is; its meaning belongs to the provider.
        return provider == null ? null : provider.getFingerPrintFragment(type);
    }

    public BaseFragment getPatternFragment(int type) {
        ILoginProvider provider = getLoginProvider();
        return provider == null ? null : provider.getPatternFragment(type);
    }

    public BaseFragment getRegisterFragment() {
        ILoginProvider provider = getLoginProvider();
        return provider == null ? null : provider.getRegisterFragment();
    }

    public BaseFragment getPasswordFindFragment() {
        ILoginProvider provider = getLoginProvider();
        return provider == null ? null : provider.getPasswordFindFragment();
    }

    /**
     * The four strings are passed through unchanged; this class does not check them.
     */
    public BaseFragment getPasswordSetFragment(String account, String checkKey, String mobile, String email) {
        ILoginProvider provider = getLoginProvider();
        return provider == null ? null : provider.getPasswordSetFragment(account, checkKey, mobile, email);
    }

    public BaseFragment getPasswordResetFragment(String account, String captchaKey, String captcha) {
        ILoginProvider provider = getLoginProvider();
        return provider == null ? null : provider.getPasswordResetFragment(account, captchaKey, captcha);
    }

    public BaseFragment getThirdPartFragment(ThirdPartInfo info) {
        ILoginProvider provider = getLoginProvider();
        return provider == null ? null : provider.getThirdPartLoginFragment(info);
    }
}
