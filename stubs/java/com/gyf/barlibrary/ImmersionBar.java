// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar), which no registry serves. It
// hands every call to the served ImmersionBar 3.x (com.gyf.immersionbar.ImmersionBar), which
// does the status-bar work; destroy() releases a fragment's bar (an activity's is released by 3.x
// itself when the activity is destroyed).
package com.gyf.barlibrary;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class ImmersionBar {

    private final com.gyf.immersionbar.ImmersionBar delegate;
    private final Fragment fragment;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar delegate, Fragment fragment) {
        this.delegate = delegate;
        this.fragment = fragment;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity), null);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(fragment), fragment);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        delegate.statusBarDarkFont(isDarkFont);
        return this;
    }

    public void init() {
        delegate.init();
    }

    public void destroy() {
        if (fragment != null) {
            com.gyf.immersionbar.ImmersionBar.destroy(fragment);
        }
    }
}
