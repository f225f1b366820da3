package com.zennomex.mainlibrary;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.communication.IMessageProvider;
import com.zennomex.baselibrary.fragment.BaseFragment;
import com.zennomex.baselibrary.fragment.ErrorFragment;

/**
 * Hands the home screen the fragment of a "native" tab, found by the route path of the tab's config.
 */
public class FragmentProvider {

    private static final FragmentProvider INSTANCE = new FragmentProvider();

    private FragmentProvider() {
    }

    public static FragmentProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The path may also name the message service, whose message page is the tab. A path that no fragment is registered under gives the error page, so the tab is never empty.
     */
    public BaseFragment getFragmentByRoute(String routePath) {
        Object fragment = null;
        if (routePath != null && routePath.startsWith("/")) {
            fragment = ARouter.getInstance().build(routePath).navigation();
        }
        if (fragment instanceof IMessageProvider) {
            fragment = ((IMessageProvider) fragment).getMSGFragment();
        }
        if (fragment instanceof BaseFragment) {
            return (BaseFragment) fragment;
        }
        return ErrorFragment.newInstance();
    }
}
