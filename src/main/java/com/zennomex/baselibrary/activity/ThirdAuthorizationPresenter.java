/*
 * Runs the two ThirdAuthorizationService requests on the IO scheduler and delivers each outcome on
 * the main thread to the view, through one callback per request. Success passes true and the
 * payload with a null message; failure passes false, a null payload and element 1 of the array
 * from Utils.getError. The service is created once in the constructor and shared by both calls.
 */
package com.zennomex.baselibrary.activity;

import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the third-party client's info and asks for an authorization code for it, reporting each
 * result to the view on the main thread.
 */
public class ThirdAuthorizationPresenter extends BasePresenter<IThirdAuthorization> {

    private final ThirdAuthorizationService mService;

    public ThirdAuthorizationPresenter() {
        mService = RetrofitClient.getInstance().getService(ThirdAuthorizationService.class);
    }

    public void getThirdPartInfo(String clientId) {
        mService.getThirdPartInfo(clientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> getView().onThirdAuthInfo(true, info, null),
                        e -> getView().onThirdAuthInfo(false, null, Utils.getError(e)[1]));
    }

    public void getThirdAuthCode(String clientId, String redirectUri) {
        mService.getThirdAuthCode(clientId, redirectUri)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> getView().onThirdAuthCode(true, code, null),
                        e -> getView().onThirdAuthCode(false, null, Utils.getError(e)[1]));
    }
}
