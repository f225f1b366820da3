/*
 * Sends a password to the server for checking and reports the outcome through onCheckAccount(ok,
 * key, message). On success the view gets the returned LastCheckKey and a null message. On failure
 * it gets a null key and either the server's message or getError's element 1.
 */
package com.zennomex.yndt.contacts.presenter;

import com.zennomex.baselibrary.dto.LastCheckKey;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.yndt.contacts.fragment.ICheckAccountFragment;
import com.zennomex.yndt.contacts.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CheckAccountFragPresenter extends BasePresenter<ICheckAccountFragment> {

    private ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    public void checkPassword(String password) {
        apiService.checkPassword(password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCheckAccountAccept, this::onCheckAccountError);
    }

    /**
     * A parsed response may still be marked failed, so the flag is checked before the key is
     * passed on.
     */
    private void onCheckAccountAccept(LastCheckKey lastCheckKey){
        if(!lastCheckKey.isFailed()){
            getView().onCheckAccount(true, lastCheckKey, null);
        }
        else {
            getView().onCheckAccount(false, null, lastCheckKey.getMessage());
        }
    }

    private void onCheckAccountError(Throwable throwable){
        String[] error = getError(throwable);
        getView().onCheckAccount(false, null, error[1]);
    }
}
