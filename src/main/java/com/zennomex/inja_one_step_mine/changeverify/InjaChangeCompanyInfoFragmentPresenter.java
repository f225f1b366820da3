/*
 * Supplies the company-info form with lookup lists (company nature, card type, registration
 * status, currency, company type, ratepayer type, countries and group enterprise values), resolves
 * stored values back to list entries, uploads an image and runs an enterprise lookup request.
 * initData restores each list from a JSON copy in SPConfig, then fetches all of them again over
 * the network. onAccept sorts each response by its class, replaces the matching field and rewrites
 * its cache entry. The view's initDataSuccess is called straight away when the cache holds every
 * list but the group enterprise one, or otherwise when the merged requests end. Results of
 * doEnterpriseBasicReq are cached per tenant and read back by getCompanyVerifyStatusByCache.
 */
package com.zennomex.inja_one_step_mine.changeverify;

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
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class InjaChangeCompanyInfoFragmentPresenter extends BasePresenter<IInjaChangeCompanyInfoFragment> {

    /**
     * SPConfig keys holding each list as JSON. initData reads and onAccept writes under the same
     * key, so renaming one side makes the cache miss.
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
     * Each list stays null until the cache or a network response fills it, so the getters and
     * lookups below may see null.
     */
    private ArrayList<BaseValue> injaCompanyNatureList;
    private ArrayList<BaseValue> injaCompanyCardTypeList;
    private ArrayList<BaseValue> injaCompanyRegisterStatusList;
    private ArrayList<BaseValue> injaCurrencyList;
    private ArrayList<BaseValue> injaCompanyTypeList;
    private ArrayList<BaseValue> injaRatepayerTypeList;
    private ArrayList<InjaCountry> countries;
    private ArrayList<BaseValue> injaGroupEnterprise;
    /**
     * Set once the cached lists have already released the view. It keeps onError and
     * onRequestComplete from calling initDataSuccess a second time, and it is never reset.
     */
    private boolean hasInit = false;
    private Gson mGson;
    private ApiService mApiService;
    /**
     * A separate client used only by uploadFile.
     */
    private ApiService uploadService;
    /**
     * Read once at construction and appended to the verify-status cache key, so each tenant keeps
     * its own cached status. If it is null, string concatenation makes the key end in "null".
     */
    private String currentTenantId;

    public InjaChangeCompanyInfoFragmentPresenter() {
        mGson = new Gson();
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
        uploadService = RetrofitUploadClient.getInstance().getService(ApiService.class);
        currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
    }

    /**
     * The getters return the field itself. A network refresh replaces the whole list, so a caller
     * holding an earlier reference keeps the old contents.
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

    /**
     * An id of -1 picks the first country in list order. Otherwise this scans for a matching id
     * and returns null when nothing matches or the countries are not loaded.
     */
    public InjaCountry getCountryById(int id) {
        if (countries != null) {
            if (id == -1) return countries.get(0);
            for (InjaCountry country : countries) {
                if (country.getCountryId() == id) {
                    return country;
                }
            }
        }
        return null;
    }

    /**
     * Returns the card types whose parent value equals the nature's value. For example, a nature
     * with value "A" yields every card type whose parentValue is "A". The result is empty, never
     * null, when the nature is missing, has an empty value or nothing matches.
     */
    public ArrayList<BaseValue> getCompanyCardTypeByNature(BaseValue baseValue) {
        ArrayList<BaseValue> result = new ArrayList<>();
        if (baseValue != null && !StringUtils.isEmpty(baseValue.getValue())) {
            if (injaCompanyCardTypeList != null && injaCompanyCardTypeList.size() > 0) {
                for (int i = 0; i < injaCompanyCardTypeList.size(); i++) {
                    if (baseValue.getValue().equals(injaCompanyCardTypeList.get(i).getParentValue())) {
                        result.add(injaCompanyCardTypeList.get(i));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Linear scan that returns the first entry with an equal value. It returns null for an empty
     * value, an unloaded list or no match, and the lookups below follow the same pattern.
     */
    public BaseValue getCompanyNatureByValue(String value) {
        if (!StringUtils.isEmpty(value)) {
            if (injaCompanyNatureList != null && injaCompanyNatureList.size() > 0) {
                for (BaseValue baseValue : injaCompanyNatureList) {
                    if (value.equals(baseValue.getValue())) return baseValue;
                }
            }
        }
        return null;
    }

    public BaseValue getCompanyCardTypeByValue(String value) {
        if (!StringUtils.isEmpty(value)) {
            if (injaCompanyCardTypeList != null && injaCompanyCardTypeList.size() > 0) {
                for (BaseValue baseValue : injaCompanyCardTypeList) {
                    if (value.equals(baseValue.getValue())) return baseValue;
                }
            }
        }
        return null;
    }

    /**
     * True only when the value equals one of the cached group enterprise values. It is false for
     * an empty value or an unloaded list.
     */
    public boolean isGroupEnterprise(String value) {
        if (StringUtils.isEmpty(value)) return false;
        if (injaGroupEnterprise != null && injaGroupEnterprise.size() > 0) {
            for (BaseValue baseValue : injaGroupEnterprise) {
                if (value.equals(baseValue.getValue())) return true;
            }
        }
        return false;
    }

    public BaseValue getRegisterStatusByValue(String value) {
        if (!StringUtils.isEmpty(value)) {
            if (injaCompanyRegisterStatusList != null && injaCompanyRegisterStatusList.size() > 0) {
                for (BaseValue baseValue : injaCompanyRegisterStatusList) {
                    if (value.equals(baseValue.getValue())) return baseValue;
                }
            }
        }
        return null;
    }

    public BaseValue getCurrencyByValue(String value) {
        if (!StringUtils.isEmpty(value)) {
            if (injaCurrencyList != null && injaCurrencyList.size() > 0) {
                for (BaseValue baseValue : injaCurrencyList) {
                    if (value.equals(baseValue.getValue())) return baseValue;
                }
            }
        }
        return null;
    }

    public BaseValue getRatepayerTypeByValue(String value) {
        if (!StringUtils.isEmpty(value)) {
            if (injaRatepayerTypeList != null && injaRatepayerTypeList.size() > 0) {
                for (BaseValue baseValue : injaRatepayerTypeList) {
                    if (value.equals(baseValue.getValue())) return baseValue;
                }
            }
        }
        return null;
    }

    public BaseValue getCompanyTypeByValue(String value) {
        if (!StringUtils.isEmpty(value)) {
            if (injaCompanyTypeList != null && injaCompanyTypeList.size() > 0) {
                for (BaseValue baseValue : injaCompanyTypeList) {
                    if (value.equals(baseValue.getValue())) return baseValue;
                }
            }
        }
        return null;
    }

    public void initData() {
        // The TypeToken keeps the generic element type, so Gson builds BaseValue and InjaCountry
        // objects rather than untyped maps.
        Type baseValueListType = new TypeToken<ArrayList<BaseValue>>() {
        }.getType();
        Type countryListType = new TypeToken<ArrayList<InjaCountry>>() {
        }.getType();
        // A missing key yields the empty default and is skipped, so the field keeps whatever it
        // held before, which is null on the first run.
        String companyNatureListStr = SPConfig.getString(SP_COMPANY_NATURE_LIST, "");
        if (!StringUtils.isEmpty(companyNatureListStr)) {
            injaCompanyNatureList = mGson.fromJson(companyNatureListStr, baseValueListType);
        }
        String companyCardTypeListStr = SPConfig.getString(SP_COMPANY_CARD_TYPE_LIST, "");
        if (!StringUtils.isEmpty(companyCardTypeListStr)) {
            injaCompanyCardTypeList = mGson.fromJson(companyCardTypeListStr, baseValueListType);
        }
        String companyRegisterStatusListStr = SPConfig.getString(SP_COMPANY_REGISTER_STATUS_LIST, "");
        if (!StringUtils.isEmpty(companyRegisterStatusListStr)) {
            injaCompanyRegisterStatusList = mGson.fromJson(companyRegisterStatusListStr, baseValueListType);
        }
        String currencyListStr = SPConfig.getString(SP_CURRENCY_LIST, "");
        if (!StringUtils.isEmpty(currencyListStr)) {
            injaCurrencyList = mGson.fromJson(currencyListStr, baseValueListType);
        }
        String companyTtypeListStr = SPConfig.getString(SP_COMPANY_TYPE, "");
        if (!StringUtils.isEmpty(companyTtypeListStr)) {
            injaCompanyTypeList = mGson.fromJson(companyTtypeListStr, baseValueListType);
        }
        String ratepayerTypeListStr = SPConfig.getString(SP_RATEPAYER_TYPE, "");
        if (!StringUtils.isEmpty(ratepayerTypeListStr)) {
            injaRatepayerTypeList = mGson.fromJson(ratepayerTypeListStr, baseValueListType);
        }
        String countryStr = SPConfig.getString(SP_COUNTRY_LIST, "");
        if (!StringUtils.isEmpty(countryStr)) {
            countries = mGson.fromJson(countryStr, countryListType);
        }
        String groupEnterpriseStr = SPConfig.getString(SP_GROUP_ENTERPRISE_LIST, "");
        if (!StringUtils.isEmpty(groupEnterpriseStr)) {
            injaGroupEnterprise = mGson.fromJson(groupEnterpriseStr, baseValueListType);
        }
        // Only a complete cache (the group enterprise list aside) lets the view proceed at once. The
        // network refresh below still runs and replaces the lists without notifying the view again.
        if (injaCompanyNatureList != null && injaCompanyNatureList.size() > 0
                && injaCompanyCardTypeList != null && injaCompanyCardTypeList.size() > 0
                && injaCompanyRegisterStatusList != null && injaCompanyRegisterStatusList.size() > 0
                && injaCurrencyList != null && injaCurrencyList.size() > 0
                && injaCompanyTypeList != null && injaCompanyTypeList.size() > 0
                && injaRatepayerTypeList != null && injaRatepayerTypeList.size() > 0
                && countries != null && countries.size() > 0) {
            // Marks the view as already notified, so the completion or error handler further on
            // does nothing.
            hasInit = true;
            getView().initDataSuccess();
        }
        // All eight requests run in parallel, and results are handled as they arrive. With
        // delay-error, one failure does not cancel the rest; the error is reported only after
        // every source ends.
        Observable.mergeArrayDelayError(
                mApiService.getCompanyNatureList()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
                mApiService.getCompanyCardTypeList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                mApiService.getCompanyRegisterStatusList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                mApiService.getCurrency()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                mApiService.getCompanyType()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                mApiService.getRatepayerType()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                mApiService.queryAllCountry()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                mApiService.getGroupEnterprise()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
        ).subscribe(
                response -> InjaChangeCompanyInfoFragmentPresenter.this.onAccept(response),
                error -> InjaChangeCompanyInfoFragmentPresenter.this.onError(error),
                () -> InjaChangeCompanyInfoFragmentPresenter.this.onRequestComplete()
        );
    }

    /**
     * The merged stream emits plain Objects, so each response is routed by its runtime class. A
     * response replaces its list outright and overwrites the cached JSON, while an unrecognised
     * type is dropped. The view is not told about these updates.
     */
    private void onAccept(Object result) {
        if (result instanceof InjaCompanyNature) {
            injaCompanyNatureList = ((InjaCompanyNature) result).getList();
            SPConfig.putString(SP_COMPANY_NATURE_LIST, mGson.toJson(injaCompanyNatureList));
        } else if (result instanceof InjaCompanyCardType) {
            injaCompanyCardTypeList = ((InjaCompanyCardType) result).getList();
            SPConfig.putString(SP_COMPANY_CARD_TYPE_LIST, mGson.toJson(injaCompanyCardTypeList));
        } else if (result instanceof CompanyRegisterationStatus) {
            injaCompanyRegisterStatusList = ((CompanyRegisterationStatus) result).getList();
            SPConfig.putString(SP_COMPANY_REGISTER_STATUS_LIST, mGson.toJson(injaCompanyRegisterStatusList));
        } else if (result instanceof Currency) {
            injaCurrencyList = ((Currency) result).getList();
            SPConfig.putString(SP_CURRENCY_LIST, mGson.toJson(injaCurrencyList));
        } else if (result instanceof CompanyType) {
            injaCompanyTypeList = ((CompanyType) result).getList();
            SPConfig.putString(SP_COMPANY_TYPE, mGson.toJson(injaCompanyTypeList));
        } else if (result instanceof RatepayerType) {
            injaRatepayerTypeList = ((RatepayerType) result).getList();
            SPConfig.putString(SP_RATEPAYER_TYPE, mGson.toJson(injaRatepayerTypeList));
        } else if (result instanceof InjaCountryRsp) {
            countries = ((InjaCountryRsp) result).getContent();
            SPConfig.putString(SP_COUNTRY_LIST, mGson.toJson(countries));
        } else if (result instanceof GroupEnterprise) {
            injaGroupEnterprise = ((GroupEnterprise) result).getList();
            SPConfig.putString(SP_GROUP_ENTERPRISE_LIST, mGson.toJson(injaGroupEnterprise));
        }
    }

    /**
     * Because errors are delayed, this runs only after every request has ended, when the lists
     * that succeeded are already stored. The error itself is discarded, and the view is released
     * only if the cache did not already release it.
     */
    private void onError(Object error) {
        if (!hasInit) getView().initDataSuccess();
    }

    /**
     * Called when all eight requests succeed. Like onError, it notifies the view only if the cache
     * path did not.
     */
    private void onRequestComplete() {
        if (!hasInit) getView().initDataSuccess();
    }

    /**
     * Sends the file at the given path as a multipart body through the upload client. The response
     * string goes to the view with a success flag.
     */
    public void uploadFile(String filePath) {
        uploadService.uploadImage(FileUtils.makeMultipartBody(filePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> onUploadFileAccept(s), error -> onUploadFileError(error));
    }

    private void onUploadFileAccept(String s) {
        getView().onUploadFile(true, s);
    }

    /**
     * The throwable is discarded, and the view gets a fixed localized message with the false flag.
     */
    private void onUploadFileError(Throwable throwable) {
        getView().onUploadFile(false, Utils.getString(R.string.inja_upload_photo_error));
    }

    /**
     * Sends the current status to the qcc endpoint. onQccSuccess accepts the returned status only
     * under the conditions it checks.
     */
    public void doEnterpriseBasicReq(InjaCompanyVerifyStatus injaCompanyVerifyStatus) {
        mApiService.qcc(injaCompanyVerifyStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onQccSuccess(response),
                        error -> onQccError(error)
                );
    }

    private void onQccSuccess(InjaCompanyVerifyStatus status) {
        // A response counts as success only when it is non-null, not failed, and has qccSyncFlag
        // 1. For example, a status with qccSyncFlag 0 goes to qccError and leaves the cache
        // untouched.
        if (status != null && !status.isFailed() && status.getQccSyncFlag() == 1) {
            // Uses the same tenant-suffixed key that getCompanyVerifyStatusByCache reads, so a
            // later read returns this status.
            SPConfigVerify.putString("sp_company_verify_status" + currentTenantId, mGson.toJson(status));
            getView().qccSuccess(status);
        } else {
            getView().qccError();
        }
    }

    private void onQccError(Throwable error) {
        getView().qccError();
    }

    /**
     * Returns null when no status has been cached for this tenant; otherwise it parses the stored
     * JSON.
     */
    public InjaCompanyVerifyStatus getCompanyVerifyStatusByCache() {
        String str = SPConfigVerify.getString("sp_company_verify_status" + currentTenantId, "");
        if (StringUtils.isEmpty(str)) {
            return null;
        } else {
            return mGson.fromJson(str, InjaCompanyVerifyStatus.class);
        }
    }
}
