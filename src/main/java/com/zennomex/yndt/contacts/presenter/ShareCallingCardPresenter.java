/*
 * Sends a share request for a calling card and passes the server reply to the view. A reply not
 * marked failed goes whole to getShareInfoSuccess. A reply marked failed, or a transport error,
 * goes to getShareInfoError with a message taken from the reply or from the second element of
 * getError's result. The request runs on the IO scheduler, and the view is called on the main
 * thread.
 */
package com.zennomex.yndt.contacts.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.ShareRequest;
import com.zennomex.baselibrary.bean.ShareResponse;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.yndt.contacts.activity.IShareCallingCardActivity;
import com.zennomex.yndt.contacts.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShareCallingCardPresenter extends BasePresenter<IShareCallingCardActivity> {

    private ApiService apiService;

    public ShareCallingCardPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void doShare(ShareRequest request) {
        apiService.shareCallingCard(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetShareInfoSuccess, this::onGetShareInfoError);
    }

    private void onGetShareInfoSuccess(ShareResponse response) {
        if (!response.isFailed()) {
            getView().getShareInfoSuccess(response);
        } else {
            getView().getShareInfoError(response.getMessage());
        }
    }

    private void onGetShareInfoError(Throwable error) {
        getView().getShareInfoError(getError(error)[1]);
    }
}
