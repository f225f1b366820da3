package com.zennomex.loginbaselibrary;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Microsoft sign-in, supplied by an optional module. The login screen prepares it in onCreateView,
 * hands it the Intune provider and the callback, and starts it with login().
 */
public interface IMicroLoginProvider extends IProvider {

    void onCreateView(Context context);

    void setIntuneProvider(IProvider intuneProvider);

    void login();

    void setCallback(IMicroLoginCallback callback);
}
