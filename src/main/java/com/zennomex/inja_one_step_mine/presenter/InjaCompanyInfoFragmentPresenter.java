/*
 * Keeps the lookup lists for a company-information form: company natures, card types, registration
 * statuses, currencies, company types, ratepayer types, group enterprises and countries. initData
 * first loads these lists as JSON from SPConfig. It then refreshes all of them over the network at
 * once, and onAccept writes each response into its field and back into the cache. The view gets
 * initDataSuccess once, either from the cache when it is complete enough or when the refresh ends.
 * The by-value lookups read whichever list is current. The presenter also uploads images through a
 * separate upload client and runs a company verification request, whose accepted result is cached
 * per tenant and read back by getCompanyVerifyStatusByCache.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.bean.BaseValue;
import com.zennomex.baselibrary.bean.CompanyRegisterationStatus;
import com.zennomex.baselibrary.bean.CompanyType;
import com.zennomex.baselibrary.bean.Currency;
import com.zennomex.baselibrary.bean.GroupEnterprise;
import com.zennomex.baselibrary.bean.InjaCompanyCardType;
import com.zennomex.baselibrary.bean.InjaCompanyNature;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaCountry;
import com.zennomex.baselibrary.bean.InjaCountryRsp;
import com.zennomex.baselibrary.bean.RatepayerType;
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
import com.zennomex.inja_one_step_mine.fragment.IInjaCompanyInfoFragment;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class InjaCompanyInfoFragmentPresenter extends BasePresenter<IInjaCompanyInfoFragment> {
    /**
     * These lists start as null and stay null until initData finds a cached copy or onAccept
     * stores a response. Every lookup below treats null or empty as "nothing found".
     */
    private ArrayList<BaseValue> injaCompanyNatureList;
    private ArrayList<BaseValue> injaCompanyCardTypeList;
    private ArrayList<BaseValue> injaCompanyRegisterStatusList;
    private ArrayList<BaseValue> injaCurrencyList;
    private ArrayList<BaseValue> injaCompanyTypeList;
    private ArrayList<BaseValue> injaRatepayerTypeList;
    private ArrayList<BaseValue> injaGroupEnterprise;
    private ArrayList<InjaCountry> countries;

    /**
     * Set only when the cache alone satisfied initData. It stops onError and onRequestComplete
     * from sending a second initDataSuccess.
     */
    private boolean hasInit = false;
    private Gson mGson = new Gson();
    private ApiService mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    /**
     * This second service comes from the upload client and is used only by uploadFile. All other
     * requests go through mApiService.
     */
    private ApiService uploadService = RetrofitUploadClient.getInstance().getService(ApiService.class);
    /**
     * Read once when the presenter is built. It is appended to the verification cache key, so each
     * tenant's result is stored under its own key.
     */
    private String currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");

    /**
     * Each key stores one list as JSON. initData reads these keys and onAccept writes them, so
     * renaming a key drops the copy saved under the old name.
     */
    private static final String SP_COMPANY_NATURE_LIST = "SP_COMPANY_NATURE_LIST";
    private static final String SP_COMPANY_CARD_TYPE_LIST = "SP_COMPANY_CARD_TYPE_LIST";
    private static final String SP_COMPANY_REGISTER_STATUS_LIST = "SP_COMPANY_REGISTER_STATUS_LIST";
    private static final String SP_CURRENCY_LIST = "SP_CURRENCY_LIST";
    private static final String SP_COMPANY_TYPE = "SP_COMPANY_TYPE";
    private static final String SP_RATEPAYER_TYPE = "SP_RATEPAYER_TYPE";
    private static final String SP_COUNTRY_LIST = "SP_COUNTRY_LIST";
    private static final String SP_GROUP_ENTERPRISE_LIST = "SP_GROUP_ENTERPRISE_LIST";

    /**
     * The getters return the live field, or null before any data. onAccept may later replace that
     * field with a new list instance, so a caller holding the old list keeps stale data.
     */
    public ArrayList<BaseValue> getCompanyNatureList() {
        return injaCompanyNatureList;
    }

    public ArrayList<BaseValue> getCompanyCardTypeList() {
        return injaCompanyCardTypeList;
    }

    public ArrayList<BaseValue> getCompanyRegisterStatusList() {
        return injaCompanyRegisterStatusList;
    }

    public ArrayList<BaseValue> getCurrencyList() {
        return injaCurrencyList;
    }

    public ArrayList<BaseValue> getCompanyTypeList() {
        return injaCompanyTypeList;
    }

    public ArrayList<BaseValue> getRatepayerTypeList() {
        return injaRatepayerTypeList;
    }

    public ArrayList<BaseValue> getInjaGroupEnterprise(){
        return injaGroupEnterprise;
    }

    /**
     * An id of -1 selects the first country in the list. Any other id needs an exact getCountryId
     * match, so id 86 returns the entry whose countryId is 86. The method returns null when
     * countries are not loaded or nothing matches.
     */
    public InjaCountry getCountryById(int id){
        if (countries != null){
            if (id == -1){
                return countries.get(0);
            }
            for (InjaCountry country : countries){
                if (country.getCountryId() == id){
                    return country;
                }
            }

        }
        return null;
    }

    /**
     * This returns a new list, never null. It holds the card types whose parentValue equals the
     * nature's value; for example, nature value "A" keeps only entries whose parent is "A". The
     * list is empty for a null nature, an empty value or unloaded card types.
     */
    public ArrayList<BaseValue> getCompanyCardTypeByNature(BaseValue nature) {
        ArrayList<BaseValue> list = new ArrayList<>();
        if (nature != null && !StringUtils.isEmpty(nature.getValue())) {
            if (injaCompanyCardTypeList != null && injaCompanyCardTypeList.size() > 0) {
                for (int i = 0; i < injaCompanyCardTypeList.size(); i++) {
                    if (nature.getValue().equals(injaCompanyCardTypeList.get(i).getParentValue())) {
                        list.add(injaCompanyCardTypeList.get(i));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Linear scan that returns the first item whose getValue equals value. It returns null for an
     * empty value, a null or empty list, or no match. The other ByValue methods follow the same
     * rule on their own lists.
     */
    public BaseValue getCompanyNatureByValue(String value) {
        if (!StringUtils.isEmpty(value) && injaCompanyNatureList != null && injaCompanyNatureList.size() > 0) {
            for (BaseValue item : injaCompanyNatureList) {
                if (value.equals(item.getValue())) {
                    return item;
                }
            }
        }
        return null;
    }

    public BaseValue getCompanyCardTypeByValue(String value) {
        if (!StringUtils.isEmpty(value) && injaCompanyCardTypeList != null && injaCompanyCardTypeList.size() > 0) {
            for (BaseValue item : injaCompanyCardTypeList) {
                if (value.equals(item.getValue())) {
                    return item;
                }
            }
        }
        return null;
    }

    public BaseValue getRegisterStatusByValue(String value){
        if (!StringUtils.isEmpty(value) && injaCompanyRegisterStatusList != null && injaCompanyRegisterStatusList.size() > 0) {
            for (BaseValue item : injaCompanyRegisterStatusList) {
                if (value.equals(item.getValue())) {
                    return item;
                }
            }
        }
        return null;
    }

    public BaseValue getCurrencyByValue(String value){
        if (!StringUtils.isEmpty(value) && injaCurrencyList != null && injaCurrencyList.size() > 0) {
            for (BaseValue item : injaCurrencyList) {
                if (value.equals(item.getValue())) {
                    return item;
                }
            }
        }
        return null;
    }

    public BaseValue getRatepayerTypeByValue(String value){
        if (!StringUtils.isEmpty(value) && injaRatepayerTypeList != null && injaRatepayerTypeList.size() > 0) {
            for (BaseValue item : injaRatepayerTypeList) {
                if (value.equals(item.getValue())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Membership test on the group-enterprise list. It returns false for an empty value, and also
     * while that list is still unloaded.
     */
    public boolean isGroupEnterprise(String value){
        if (StringUtils.isEmpty(value)){
            return false;
        }

        if (injaGroupEnterprise != null && injaGroupEnterprise.size() > 0) {
            for (BaseValue item : injaGroupEnterprise) {
                if (value.equals(item.getValue())) {
                    return true;
                }
            }
        }

        return false;
    }

    public BaseValue getCompanyTypeByValue(String value){
        if (!StringUtils.isEmpty(value) && injaCompanyTypeList != null && injaCompanyTypeList.size() > 0) {
            for (BaseValue item : injaCompanyTypeList) {
                if (value.equals(item.getValue())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Cache-then-network: each list is filled from SPConfig, the view may be notified, and then
     * every list is re-requested. This method must run after a view is attached, because it may
     * call getView() synchronously.
     */
    public void initData() {
        // The TypeToken keeps the generic element type, which ArrayList.class alone would lose to
        // erasure. Countries need their own token because their elements are InjaCountry, not
        // BaseValue.
        Type type = new TypeToken<ArrayList<BaseValue>>() {
        }.getType();
        Type country_type = new TypeToken<ArrayList<InjaCountry>>() {
        }.getType();
        // The empty default means a missing key skips parsing and leaves the field untouched.
        String companyNatureList = SPConfig.getString(SP_COMPANY_NATURE_LIST, "");
        if (!StringUtils.isEmpty(companyNatureList)) {
            injaCompanyNatureList = mGson.fromJson(companyNatureList, type);
        }
        String companyCardTypeList = SPConfig.getString(SP_COMPANY_CARD_TYPE_LIST, "");
        if (!StringUtils.isEmpty(companyCardTypeList)) {
            injaCompanyCardTypeList = mGson.fromJson(companyCardTypeList, type);
        }
        String companyRegisterStatusList = SPConfig.getString(SP_COMPANY_REGISTER_STATUS_LIST, "");
        if (!StringUtils.isEmpty(companyRegisterStatusList)) {
            injaCompanyRegisterStatusList = mGson.fromJson(companyRegisterStatusList, type);
        }
        String currencyList = SPConfig.getString(SP_CURRENCY_LIST, "");
        if (!StringUtils.isEmpty(currencyList)) {
            injaCurrencyList = mGson.fromJson(currencyList, type);
        }
        String companyTypeList = SPConfig.getString(SP_COMPANY_TYPE, "");
        if (!StringUtils.isEmpty(companyTypeList)) {
            injaCompanyTypeList = mGson.fromJson(companyTypeList, type);
        }
        String ratepayerTypeList = SPConfig.getString(SP_RATEPAYER_TYPE, "");
        if (!StringUtils.isEmpty(ratepayerTypeList)) {
            injaRatepayerTypeList = mGson.fromJson(ratepayerTypeList, type);
        }

        String countryList = SPConfig.getString(SP_COUNTRY_LIST, "");
        if (!StringUtils.isEmpty(countryList)){
            countries = mGson.fromJson(countryList, country_type);
        }

        String groupEnterprise = SPConfig.getString(SP_GROUP_ENTERPRISE_LIST, "");
        if (!StringUtils.isEmpty(groupEnterprise)) {
            injaGroupEnterprise = mGson.fromJson(groupEnterprise, type);
        }

        // The group-enterprise list is left out of this check. The view can therefore be notified
        // while injaGroupEnterprise is still null, and isGroupEnterprise answers false until the
        // network fills it.
        boolean isResElLocalNotNull = false;
        if (injaCompanyNatureList != null && injaCompanyNatureList.size() > 0
                && injaCompanyCardTypeList != null && injaCompanyCardTypeList.size() > 0
                && injaCompanyRegisterStatusList != null && injaCompanyRegisterStatusList.size() > 0
                && injaCurrencyList != null && injaCurrencyList.size() > 0
                && injaCompanyTypeList != null && injaCompanyTypeList.size() > 0
                && injaRatepayerTypeList != null && injaRatepayerTypeList.size() > 0
                && countries != null && countries.size() > 0) {
            isResElLocalNotNull = true;
        }

        if (isResElLocalNotNull) {
            hasInit = true;
            // This fires before the refresh below starts, so the form can open on cached data.
            // Later network results replace the lists without another notification.
            getView().initDataSuccess();
        }

        // 刷新所有字典数据，每个结果到达时写入缓存
        Observable.mergeArrayDelayError(mApiService.getCompanyNatureList()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                mApiService.getCompanyCardTypeList()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                mApiService.getCompanyRegisterStatusList()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                mApiService.getCurrency()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                mApiService.getCompanyType()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                mApiService.getRatepayerType()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                mApiService.queryAllCountry().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                mApiService.getGroupEnterprise().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))
                .subscribe(this::onAccept, this::onError, this::onRequestComplete);
    }

    /**
     * Every merged source emits its own response type. The instanceof chain picks the field and
     * cache key for each one, and any other type is ignored. Because observeOn puts these calls on
     * the main thread, the field swaps happen on the same thread the view reads from. A fresh
     * response always overwrites both the field and its cached JSON.
     */
    private void onAccept(Object object) {
        if (object instanceof InjaCompanyNature) {
            injaCompanyNatureList = ((InjaCompanyNature) object).getList();
            SPConfig.putString(SP_COMPANY_NATURE_LIST, mGson.toJson(injaCompanyNatureList));
        } else if (object instanceof InjaCompanyCardType) {
            injaCompanyCardTypeList = ((InjaCompanyCardType) object).getList();
            SPConfig.putString(SP_COMPANY_CARD_TYPE_LIST, mGson.toJson(injaCompanyCardTypeList));
        } else if (object instanceof CompanyRegisterationStatus) {
            injaCompanyRegisterStatusList = ((CompanyRegisterationStatus) object).getList();
            SPConfig.putString(SP_COMPANY_REGISTER_STATUS_LIST, mGson.toJson(injaCompanyRegisterStatusList));
        } else if (object instanceof Currency) {
            injaCurrencyList = ((Currency) object).getList();
            SPConfig.putString(SP_CURRENCY_LIST, mGson.toJson(injaCurrencyList));
        }else if (object instanceof CompanyType) {
            injaCompanyTypeList = ((CompanyType) object).getList();
            SPConfig.putString(SP_COMPANY_TYPE, mGson.toJson(injaCompanyTypeList));
        }else if (object instanceof RatepayerType) {
            injaRatepayerTypeList = ((RatepayerType) object).getList();
            SPConfig.putString(SP_RATEPAYER_TYPE, mGson.toJson(injaRatepayerTypeList));
        }else if (object instanceof GroupEnterprise){
            injaGroupEnterprise = ((GroupEnterprise) object).getList();
            SPConfig.putString(SP_GROUP_ENTERPRISE_LIST, mGson.toJson(injaGroupEnterprise));
        } else if (object instanceof InjaCountryRsp){
            // The country response carries its list in getContent rather than getList.
            countries = ((InjaCountryRsp) object).getContent();
            SPConfig.putString(SP_COUNTRY_LIST, mGson.toJson(countries));
        }
    }

    /**
     * mergeArrayDelayError holds back errors until every source has finished. This handler
     * therefore runs once, after all requests end with at least one failure, and the lists that
     * did arrive are already stored. The view still gets initDataSuccess and works with whatever
     * lists are present, some possibly null.
     */
    private void onError(Object object) {
        if (!hasInit) {
            getView().initDataSuccess();
        }
    }

    /**
     * Runs only when every request succeeded. The view is notified only if the cache had not
     * already done so.
     */
    private void onRequestComplete(){
        if (!hasInit){
            getView().initDataSuccess();
        }
    }

    /**
     * FileUtils turns the path into a multipart body. On success the view receives
     * onUploadFile(true, url); on failure it receives onUploadFile(false, message).
     */
    public void uploadFile(String file) {
        uploadService.uploadImage(FileUtils.makeMultipartBody(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUploadFileAccept, this::onUploadFileError);
    }

    private void onUploadFileAccept(String url) {
        getView().onUploadFile(true, url);
    }

    private void onUploadFileError(Throwable throwable) {
        // The view receives a localized message in place of the URL, so the flag tells the two
        // cases apart.
        getView().onUploadFile(false, Utils.getString(R.string.inja_upload_photo_error));
    }

    /**
     * Sends the request filled by the view. The reply is judged in onQccSuccess, and a transport
     * error goes straight to qccError.
     */
    public void doEnterpriseBasicReq(InjaCompanyVerifyStatus reqInfo) {
        mApiService.qcc(reqInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQccSuccess, this::onQccError);
    }

    /**
     * A reply counts as accepted only when it is non-null, not flagged failed, and has qccSyncFlag
     * exactly 1. A reply with flag 0, for example, goes to qccError and is not cached.
     */
    private void onQccSuccess(InjaCompanyVerifyStatus bean) {
        // 请求成功且 qcc_sync_flag 为 1 时才视为成功
        if (bean == null || bean.isFailed() || bean.getQccSyncFlag() != 1) {
            getView().qccError();
            return;
        }
        // This overwrites the previous accepted result for the current tenant.
        // getCompanyVerifyStatusByCache reads it back.
        SPConfigVerify.putString("sp_company_verify_status" + currentTenantId, mGson.toJson(bean));
        getView().qccSuccess(bean);
    }

    private void onQccError(Throwable throwable) {
        getView().qccError();
    }

    /**
     * 本地缓存，上次进入企业信息验证页面，请求成功的结果
     */
    public InjaCompanyVerifyStatus getCompanyVerifyStatusByCache() {
        // Uses the same tenant-suffixed key as onQccSuccess. It returns null when this tenant has
        // no stored result.
        String companyVerifyStatusString = SPConfigVerify.getString("sp_company_verify_status" + currentTenantId, "");
        if (StringUtils.isEmpty(companyVerifyStatusString)) {
            return null;
        }
        return mGson.fromJson(companyVerifyStatusString, InjaCompanyVerifyStatus.class);
    }
}
