/*
 * Loads the three option lists for choosing a company verification method: verification methods,
 * person types and ID card types. It reads them first from the SPConfig cache and then refreshes
 * them with three concurrent ApiService requests, writing each response back to the cache. The
 * view gets a single initDataSuccess signal, either straight from the cache when all three cached
 * lists are non-empty, or when the requests end. The lookup methods search whatever lists are
 * current at call time. The class also uploads an image file and reads this tenant's cached
 * company verification status.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.bean.AuthWay;
import com.zennomex.baselibrary.bean.BaseValue;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaUserCardType;
import com.zennomex.baselibrary.bean.PersonVerifyType;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.net.RetrofitUploadClient;
import com.zennomex.baselibrary.utils.FileUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.fragment.IInjaCompanyVerifyMethodFragment;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class InjaCompanyVerifyMethodPresenter extends BasePresenter<IInjaCompanyVerifyMethodFragment> {

    /**
     * Each list starts empty and is replaced whole, by the cached copy or a server response, never
     * edited in place; the getters return these live references.
     */
    private ArrayList<BaseValue> verifyMethodList = new ArrayList<>();
    private ArrayList<BaseValue> verifyPersonTypeList = new ArrayList<>();
    private ArrayList<BaseValue> cardTypeList = new ArrayList<>();
    /**
     * Becomes true only when all three cached lists are non-empty, which stops onError and
     * onRequestComplete from signalling initDataSuccess a second time.
     */
    private boolean hasInit = false;


    private Gson mGson = new Gson();
    private ApiService mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    private ApiService uploadService = RetrofitUploadClient.getInstance().getService(ApiService.class);
    /**
     * These cache keys carry no tenant id, so the option lists are shared across tenants, unlike
     * the status key built with currentTenantId.
     */
    private static final String SP_VERIFY_METHOD_TYPE = "SP_VERIFY_METHOD_TYPE";
    private static final String SP_VERIFY_PERSON_TYPE = "SP_VERIFY_PERSON_TYPE";
    private static final String SP_ID_CARD_TYPE_LIST = "SP_ID_CARD_TYPE_LIST";

    /**
     * Read once when the presenter is built, so a later tenant change is not seen by this
     * instance.
     */
    private String currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");

    public InjaCompanyVerifyStatus getCompanyVerifyStatusByCache() {
        // The key is the prefix followed by the tenant id; for tenant "T1" it is
        // "sp_company_verify_status" + "T1". With no cached string this returns null rather than
        // an empty status.
        String jsonData = SPConfigVerify.getString("sp_company_verify_status" + currentTenantId, "");

        if (StringUtils.isEmpty(jsonData)) {
            return null;
        } else {
            return mGson.fromJson(jsonData, InjaCompanyVerifyStatus.class);
        }
    }


    public void uploadFile(String filePath) {


        // The upload runs on the io scheduler and both callbacks run on the main thread, so the
        // view can be touched directly.
        uploadService.uploadImage(FileUtils.makeMultipartBody(filePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUploadFileAccept, this::onUploadFileError);

    }

    private void onUploadFileAccept(String imageServerPath) {
        getView().onUploadFile(true, imageServerPath);
    }

    private void onUploadFileError(Throwable error) {
        // On failure the second argument carries a user-facing message instead of a server path,
        // so the view must check the boolean before using it.
        getView().onUploadFile(false, Utils.getString(R.string.inja_upload_photo_error));
    }

    public void initData() {
        // Gson needs this TypeToken to know the list's element type, which a plain ArrayList.class
        // would lose to erasure.
        Type type = new TypeToken<ArrayList<BaseValue>>() {
        }.getType();
        String methodJson = SPConfig.getString(SP_VERIFY_METHOD_TYPE, "");
        if (!StringUtils.isEmpty(methodJson)) {
            // Only a non-empty cached string replaces the default, so a missing key keeps the
            // empty list.
            verifyMethodList = mGson.fromJson(methodJson, type);
        }
        String personTypeJson = SPConfig.getString(SP_VERIFY_PERSON_TYPE, "");
        if (!StringUtils.isEmpty(personTypeJson)) {
            verifyPersonTypeList = mGson.fromJson(personTypeJson, type);
        }

        String cardTypeJson = SPConfig.getString(SP_ID_CARD_TYPE_LIST, "");
        if (!StringUtils.isEmpty(cardTypeJson)) {
            cardTypeList = mGson.fromJson(cardTypeJson, type);
        }

        // Cached lists are enough to show the page before the requests return
        if (verifyMethodList != null && verifyMethodList.size() > 0 &&
                verifyPersonTypeList != null && verifyPersonTypeList.size() > 0 &&
                cardTypeList != null && cardTypeList.size() > 0) {
            hasInit = true;
            getView().initDataSuccess();
        }

        // All three requests run at once. mergeArrayDelayError lets the others finish when one
        // fails and reports the error only at the end, so exactly one of onError or
        // onRequestComplete ends the stream.
        Observable.mergeArrayDelayError(mApiService.getAuthWay().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                mApiService.getVerifyPersonType().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                mApiService.getCardTypeList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))
                .subscribe(this::onAccept, this::onError, this::onRequestComplete);
    }

    /**
     * The merged stream mixes three response types, so each item is routed by its runtime class,
     * and any other type is ignored. Each list is stored and cached as returned, whatever its
     * size.
     */
    private void onAccept(Object o) {
        if (o instanceof AuthWay) {
            AuthWay authWay = (AuthWay) o;
            verifyMethodList = authWay.getList();
            SPConfig.putString(SP_VERIFY_METHOD_TYPE, mGson.toJson(verifyMethodList));
        } else if (o instanceof PersonVerifyType) {
            PersonVerifyType personVerifyType = (PersonVerifyType) o;
            verifyPersonTypeList = personVerifyType.getList();
            SPConfig.putString(SP_VERIFY_PERSON_TYPE, mGson.toJson(verifyPersonTypeList));
        } else if (o instanceof InjaUserCardType) {
            InjaUserCardType injaUserCardType = (InjaUserCardType) o;
            cardTypeList = injaUserCardType.getList();
            SPConfig.putString(SP_ID_CARD_TYPE_LIST, mGson.toJson(cardTypeList));
        }
    }

    /**
     * If the cache did not already signal, the view is released even after a failure and may then
     * read partial or empty lists. If it did signal, fresh server lists land silently in the
     * fields.
     */
    private void onError(Object o) {
        if (!hasInit)
            getView().initDataSuccess();
    }

    private void onRequestComplete() {
        if (!hasInit)
            getView().initDataSuccess();
    }

    public ArrayList<BaseValue> getVerifyMethodList() {
        return verifyMethodList;
    }

    public ArrayList<BaseValue> getVerifyPersonTypeList() {
        return verifyPersonTypeList;
    }

    public ArrayList<BaseValue> getCardTypeList() {
        return cardTypeList;
    }

    /**
     * Matches value against each entry's getValue and returns the first hit, so on duplicates the
     * earliest entry wins. A null or empty value, an empty list or no match all return null.
     */
    public BaseValue getVerifyMethodByValue(String value) {

        if (StringUtils.isEmpty(value)) {
            return null;
        } else {
            if (verifyMethodList != null && verifyMethodList.size() > 0) {
                for (BaseValue baseValue : verifyMethodList) {
                    if (value.equals(baseValue.getValue())) {
                        return baseValue;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Same search as getVerifyMethodByValue, run over the person-type list.
     */
    public BaseValue getVerifyPersonTypeByValue(String value) {

        if (StringUtils.isEmpty(value)) {
            return null;
        } else {
            if (verifyPersonTypeList != null && verifyPersonTypeList.size() > 0) {
                for (BaseValue baseValue : verifyPersonTypeList) {
                    if (value.equals(baseValue.getValue())) {
                        return baseValue;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same search as getVerifyMethodByValue, run over the card-type list.
     */
    public BaseValue getCardTypeByValue(String value) {

        if (StringUtils.isEmpty(value)) {
            return null;
        } else {
            if (cardTypeList != null && cardTypeList.size() > 0) {
                for (BaseValue baseValue : cardTypeList) {
                    if (value.equals(baseValue.getValue())) {
                        return baseValue;
                    }
                }
            }
        }
        return null;
    }


}
