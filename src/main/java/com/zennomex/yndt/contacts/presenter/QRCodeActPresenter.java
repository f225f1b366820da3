/*
 * Fetches the list of QR code descriptions for the given parameter string and hands it to the view
 * through onQRCodeInfos. The call runs on the IO scheduler and the results arrive on the main
 * thread. On success the message argument is null; on failure the list is null and the message is
 * the second element of getError's result.
 */
package com.zennomex.yndt.contacts.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.QRCodeInfo;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.yndt.contacts.activity.IMyQRCodeActivity;
import com.zennomex.yndt.contacts.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class QRCodeActPresenter extends BasePresenter<IMyQRCodeActivity> {

    private ApiService apiService;

    public QRCodeActPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void getQRCodes(String params) {
        apiService.getMyQRCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQRCode, this::onQRCodeError);
    }

    private void onQRCode(ArrayList<QRCodeInfo> qrCodes) {
        getView().onQRCodeInfos(true, qrCodes, null);
    }

    private void onQRCodeError(Throwable error) {
        error.printStackTrace();
        String[] errors = getError(error);
        getView().onQRCodeInfos(false, null, errors[1]);
    }

}
