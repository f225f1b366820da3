package com.zennomex.baselibrary.fragment;

/**
 * A web page fragment shown as one of the shortcut apps of an IShortCutAppFragment.
 */
public interface IWebViewFragment {

    /**
     * @return the position of this page among the parent's shortcut apps
     */
    int getIndex();
}
