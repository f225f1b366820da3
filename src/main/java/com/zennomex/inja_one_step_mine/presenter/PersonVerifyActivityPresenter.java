/*
 * Supplies the identity-document type list for the person verification screen and sends the
 * verification form to the server to be saved or submitted. The type list loads from the cache
 * first. A JSON copy in SPConfig is shown at once, then the network copy replaces its contents and
 * is written back, and hasPushCardTypeList stops the view from being told twice. The view then
 * reads entries by index through getCardTypeList, getCardTypeSelectBeans and getSelectCardType.
 * Each request runs on the io scheduler and reports to the view on the Android main thread.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.bean.BaseValue;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyRequest;
import com.zennomex.baselibrary.bean.InjaSavePersonVerifyResponse;
import com.zennomex.baselibrary.bean.InjaSelectBean;
import com.zennomex.baselibrary.bean.InjaUserCardType;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PersonVerifyActivityPresenter extends BaseVerifyActivityPresenter{
    private ApiService mApiService;
    private Gson mGson;
    private static final String SP_ID_CARD_TYPE_LIST = "SP_ID_CARD_TYPE_LIST";
    public PersonVerifyActivityPresenter(){
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
        mGson = new Gson();

    }

    /**
     * The cached list replaces this whole list. The network result then clears and refills it in
     * place, so a caller holding this reference sees the refresh.
     */
    private ArrayList<BaseValue> cardTypeList = new ArrayList<>();
    /**
     * Set once the view has been told the list is ready, so the network success and error paths do
     * not notify it a second time.
     */
    private boolean hasPushCardTypeList = false;

    @Override
    public void initCardTypeList(){
        Type listType = new TypeToken<ArrayList<BaseValue>>(){}.getType();
        String jsonString = SPConfig.getString(SP_ID_CARD_TYPE_LIST,"");
        if(!StringUtils.isEmpty(jsonString)){
            cardTypeList = mGson.fromJson(jsonString, listType);
            // The cached list is pushed before the request starts, so the screen has types even
            // when the request later fails.
            getView().onGetCardTypeSuccess();
            hasPushCardTypeList = true;
        }
        mApiService.getCardTypeList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(baseValues->onCardTypeListSuccess(baseValues)
                ,error->onCardTypeListError(error));
    }

    @Override
    public ArrayList<BaseValue> getCardTypeList() {
        return cardTypeList;
    }

    private void onCardTypeListSuccess(InjaUserCardType type){
        // A failed response leaves both the in-memory list and the stored copy as they were.
        if(type.isFailed()){
            return;
        }
        if(cardTypeList != null){
            // If a cached list was already pushed, this refill reaches the view only through the
            // shared list, because no second notification is sent.
            cardTypeList.clear();
            cardTypeList.addAll(type.getList());
            // Stored so the next initCardTypeList can show these entries before its own request
            // returns.
            SPConfig.putString(SP_ID_CARD_TYPE_LIST,mGson.toJson(cardTypeList));
            if(!hasPushCardTypeList){
                getView().onGetCardTypeSuccess();
            }
        }
    }

    private void onCardTypeListError(Throwable e){
        // On a network error the view is notified only if entries exist and none were pushed yet.
        // An empty list produces no callback.
        if(cardTypeList != null && cardTypeList.size() > 0 && !hasPushCardTypeList){
            getView().onGetCardTypeSuccess();
        }
    }

    @Override
    public ArrayList<InjaSelectBean> getCardTypeSelectBeans(int checkIndex){
        ArrayList<InjaSelectBean> selectBeans = new ArrayList<>();
        if(cardTypeList == null){
            return null;
        }
        // Example: with three types and checkIndex 1 the checked flags are false, true, false. An
        // index outside 0..2 leaves all three unchecked.
        for(int i = 0;i<cardTypeList.size();i++){
            if(i == checkIndex){
                selectBeans.add(new InjaSelectBean(cardTypeList.get(i).getMeaning(),true));
            }else{
                selectBeans.add(new InjaSelectBean(cardTypeList.get(i).getMeaning(),false));
            }
        }

        return selectBeans;
    }

    @Override
    public BaseValue getSelectCardType(int checkIndex){
        // Returns null when checkIndex is at or past the end of the list.
        if(cardTypeList != null && cardTypeList.size() > checkIndex){
            return cardTypeList.get(checkIndex);
        }
        return null;
    }

    @Override
    public void saveIdCardVerifyInfo(InjaSavePersonVerifyRequest request){
        mApiService.savePersonVerifyInfo(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveIdCardVerifyInfo,error -> onSaveIdCardVerifyInfoError(error));
    }
    @Override
    public void onSaveIdCardVerifyInfo(InjaSavePersonVerifyResponse response){
        getView().onSaveIdCardVerifyInfo(response);
    }
    @Override
    public void onSaveIdCardVerifyInfoError(Throwable throwable){
        getView().onSaveIdCardVerifyInfoError(throwable);
    }

    @Override
    public void submitVerifyInfo(InjaSavePersonVerifyRequest request){
        mApiService.submitVerifyInfo(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmitVerifyInfo,error -> onSubmitVerifyInfoError(error));
    }

    @Override
    public void onSubmitVerifyInfo(InjaSavePersonVerifyResponse response){
        getView().onSubmitVerifyInfo(response);
    }
    @Override
    public void onSubmitVerifyInfoError(Throwable throwable){
        getView().onSubmitVerifyInfoError(throwable);
    }
}
