package com.zennomex.baselibrary.activity;

/**
 * Implemented by the activities that host the login pages.
 */
public interface ILoginActivity {

    /**
     * @return true when the page on top is a login page
     */
    boolean isLoginPage();
}
