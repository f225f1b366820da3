/*
 * Stores and reads a per-user background choice and fetches the user's business cards. The choice
 * lives in a SharedPreferences file named from the user id from SPConfig plus "bg_resource". It
 * holds a drawable int under "bg_drawable" or a URL under "bg_url". Each save method writes both
 * keys, so only one source is set at a time. Cards are requested from ApiService on the io
 * scheduler and handed to the view on the main thread.
 */
package com.zennomex.yndt.contacts.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.BusinessCards;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.yndt.contacts.activity.IBackGroundImageSetActivity;
import com.zennomex.yndt.contacts.net.ApiService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class BackGroundImageSetPresenter extends BasePresenter<IBackGroundImageSetActivity> {

    private  Context mContext;
    private final ApiService apiService  = RetrofitClient.getInstance().getService(ApiService.class);

    public BackGroundImageSetPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Returns "" when no URL was ever saved or when saveBgResultDrawable was called last, because
     * that call blanks this key.
     */
    public String getBgResultUrl(){
        return mContext.getSharedPreferences(getUserId()+"bg_resource", Context.MODE_PRIVATE).getString("bg_url", "");
    }
    /**
     * -1 means no drawable is chosen: nothing was saved yet, or saveBgResultUrl was called last
     * and reset it.
     */
    public int getBgResultDrawable(){
        return mContext.getSharedPreferences(getUserId()+"bg_resource", Context.MODE_PRIVATE).getInt("bg_drawable", -1);
    }

    /**
     * If no user id is stored, the preferences file name is just "bg_resource".
     */
    private String getUserId() {
        return SPConfig.getString("sp_userid", "");
    }

    /**
     * apply() writes to disk in the background, but the in-memory preferences are updated at once,
     * so the getters above see the new values right away.
     */
    public void saveBgResultDrawable(int bgresult){
        SharedPreferences.Editor edit = mContext.getSharedPreferences(getUserId()+"bg_resource", Context.MODE_PRIVATE).edit();
        edit.putInt("bg_drawable", bgresult);
        edit.putString("bg_url", "");
        edit.apply();
    }

    public void saveBgResultUrl(String bgurl){
        SharedPreferences.Editor edit = mContext.getSharedPreferences(getUserId()+"bg_resource", Context.MODE_PRIVATE).edit();
        edit.putInt("bg_drawable", -1);
        edit.putString("bg_url", bgurl);
        edit.apply();
    }

    /**
     * Only onNext forwards data to the view; the other callbacks do nothing, so the view gets no
     * callback when the request fails.
     */
    public void getAllCards(){
        apiService.getBussinessCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<BusinessCards>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<BusinessCards> businessCards) {
                        getView().onGetedAllCards(businessCards);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
