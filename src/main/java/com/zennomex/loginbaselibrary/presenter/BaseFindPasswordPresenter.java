package com.zennomex.loginbaselibrary.presenter;

/**
 * Sends the find-password code to a phone or an e-mail address and checks the code the user typed.
 */
public class BaseFindPasswordPresenter extends BaseRegisterPresenter {

    public BaseFindPasswordPresenter() {
        super("reset");
    }
}
