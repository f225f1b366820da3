/*
 * Backs the supplier-information fragment. It loads three lookup lists (business nature, delivery
 * service scope and supplier category), first from SPConfig and then from the network. It also
 * relays image and attachment uploads, attachment deletion, OCR, qualification-file queries and
 * required-field lookups to the view. Every request runs on the io scheduler and calls back into
 * getView() on the Android main thread. The three list requests are started together and may
 * finish in any order. Attachment upload takes two calls: getUploadUUID only hands a UUID to the
 * view, and uploadFileWithUUID is a separate call that takes such a uuid.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.bean.BaseValue;
import com.zennomex.baselibrary.bean.InjaBusinessType;
import com.zennomex.baselibrary.bean.InjaOcrRequest;
import com.zennomex.baselibrary.bean.InjaOcrResponse;
import com.zennomex.baselibrary.bean.InjaUUID;
import com.zennomex.baselibrary.bean.InjaUploadFileResponse;
import com.zennomex.baselibrary.bean.SupChangeQualified;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.net.RetrofitUploadClient;
import com.zennomex.baselibrary.utils.FileUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.fragment.IInjaSuppliersFragment;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Response;

public class InjaSuppliersPresenter extends BasePresenter<IInjaSuppliersFragment> {

    /**
     * SPConfig keys under which each list is stored as Gson JSON; initData reads them and each
     * success handler overwrites its own key.
     */
    private static final String SP_BUSINESS_NATURE = "SP_BUSINESS_NATURE";
    private static final String SP_DELIVERY_SERVICE_SCOPE = "SP_DELIVERY_SERVICE_SCOPE";
    private static final String SP_SUPPLIER_CATEGORY = "SP_SUPPLIER_CATEGORY";

    private Gson mGson;
    private ApiService mApiService;
    /**
     * Built from the upload client rather than the regular one, and used for the two multipart
     * upload requests.
     */
    private ApiService uploadService;

    /**
     * Start empty so the getters return an empty list rather than null before any data arrives;
     * each list is later replaced as a whole, never merged.
     */
    private ArrayList<BaseValue> businessNatureList;
    private ArrayList<BaseValue> deliveryServiceScopeList;
    private ArrayList<InjaBusinessType> supplierCategoryList;

    /**
     * Set when cached data was already shown; the matching success handler then refreshes the list
     * and cache without notifying the view again, so each list gets one view callback per
     * initData.
     */
    private boolean hasInitBusinessNature;
    private boolean hasInitDeliveryServiceScope;
    private boolean hasInitSupplierCategory;

    /**
     * Read once in the constructor, so a later change to the config value is not seen by this
     * presenter; the tenant-scoped requests below pass it as their first argument.
     */
    private String currentTenantId;

    public InjaSuppliersPresenter() {
        businessNatureList = new ArrayList<>();
        deliveryServiceScopeList = new ArrayList<>();
        supplierCategoryList = new ArrayList<>();

        hasInitBusinessNature = false;
        hasInitDeliveryServiceScope = false;
        hasInitSupplierCategory = false;

        mGson = new Gson();
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);
        uploadService = RetrofitUploadClient.getInstance().getService(ApiService.class);

        // A null config value stays null here; a non-String value would throw ClassCastException
        // at this cast.
        currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
    }

    /**
     * 初始化数据
     */
    public void initData() {

        // The TypeToken keeps the generic element type that erasure hides, so Gson builds
        // BaseValue and InjaBusinessType objects instead of generic maps.
        Type typeBaseValueList = new TypeToken<ArrayList<BaseValue>>(){}.getType();
        Type typeInjaBusinessTypeList = new TypeToken<ArrayList<InjaBusinessType>>(){}.getType();
        // 获取缓存数据
        // 供应商经营性质
        String businessNatureListStr = SPConfig.getString(SP_BUSINESS_NATURE, "");
        // The "" default marks a missing cache entry; the flag then stays false, so the first
        // network success is what notifies the view.
        if (!StringUtils.isEmpty(businessNatureListStr)) {
            businessNatureList = mGson.fromJson(businessNatureListStr, typeBaseValueList);
            hasInitBusinessNature = true;
            // Cached lists reach the view synchronously inside initData, before any of the
            // requests below return.
            getView().onGetBusinessNatureList();
        }
        // 供货服务范围
        String deliveryServiceScopeListStr = SPConfig.getString(SP_DELIVERY_SERVICE_SCOPE, "");
        if (!StringUtils.isEmpty(deliveryServiceScopeListStr)) {
            deliveryServiceScopeList = mGson.fromJson(deliveryServiceScopeListStr, typeBaseValueList);
            hasInitDeliveryServiceScope = true;
            getView().onGetDeliveryServiceScope();
        }
        // 供应商行业类型
        String supplierCategoryListStr = SPConfig.getString(SP_SUPPLIER_CATEGORY, "");
        if (!StringUtils.isEmpty(supplierCategoryListStr)) {
            supplierCategoryList = mGson.fromJson(supplierCategoryListStr, typeInjaBusinessTypeList);
            hasInitSupplierCategory = true;
            getView().onGetSupplierCategoryList();
        }

        // 请求接口
        // 供应商经营性质
        mApiService.getBusinessNature()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBusinessNatureSuccess,
                        this::onBusinessNatureError);
        // 供货服务范围
        mApiService.getDeliveryServiceScope()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeliveryServiceScopeSuccess,
                        this::onDeliveryServiceScopeError);
        // 供应商行业类型
        mApiService.getSupplierCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSupplierCategorySuccess,
                        this::onSupplierCategoryError);
    }

    /**
     * 供应商经营性质接口请求成功
     */
    private void onBusinessNatureSuccess(ArrayList<BaseValue> baseValues) {
        // The network result replaces the cached list even when the cache was shown; because the
        // view is not told again, it sees the newer data only on its next getter call.
        businessNatureList = baseValues;
        // Re-serialised so the next initData starts from this fresh copy.
        SPConfig.putString(SP_BUSINESS_NATURE, mGson.toJson(businessNatureList));
        if (!hasInitBusinessNature) {
            getView().onGetBusinessNatureList();
        }
    }

    /**
     * 供应商经营性质接口请求失败，使用本地缓存数据
     */
    private void onBusinessNatureError(Throwable throwable) {

    }

    /**
     * 供货服务范围接口请求成功
     */
    private void onDeliveryServiceScopeSuccess(ArrayList<BaseValue> baseValues) {
        deliveryServiceScopeList = baseValues;
        SPConfig.putString(SP_DELIVERY_SERVICE_SCOPE, mGson.toJson(deliveryServiceScopeList));
        if (!hasInitDeliveryServiceScope) {
            getView().onGetDeliveryServiceScope();
        }
    }

    /**
     * 供货服务范围接口请求失败，使用本地缓存数据
     */
    private void onDeliveryServiceScopeError(Throwable throwable) {
    }

    /**
     * 供应商行业类型接口请求成功
     */
    private void onSupplierCategorySuccess(ArrayList<InjaBusinessType> injaBusinessTypes) {
        supplierCategoryList = injaBusinessTypes;
        SPConfig.putString(SP_SUPPLIER_CATEGORY, mGson.toJson(supplierCategoryList));
        if (!hasInitSupplierCategory) {
            getView().onGetSupplierCategoryList();
        }
    }

    /**
     * 供应商行业类型接口请求失败，使用本地缓存数据
     */
    private void onSupplierCategoryError(Throwable throwable) {
    }

    /**
     * 上传文件（图片）
     */
    public void uploadFile(String imagePath) {
        // Single-step upload with no UUID or tenant; the body returned by the request is handed to
        // the view as the URL.
        uploadService.uploadImage(FileUtils.makeMultipartBody(imagePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUploadFileAccept,
                        this::onUploadFileError);
    }

    /**
     * 上传文件成功
     */
    private void onUploadFileAccept(String url) {
        // The view uses one callback for both outcomes: with true the second argument is the URL,
        // with false it is a localized error text.
        getView().onUploadFile(true, url);
    }

    /**
     * 上传文件失败
     */
    private void onUploadFileError(Throwable throwable) {
        getView().onUploadFile(false, Utils.getString(R.string.inja_upload_photo_error));
    }

    /**
     * Returns the live list reference, not a copy; the reference changes whenever the cache or the
     * network replaces the list.
     */
    public ArrayList<BaseValue> getBusinessNatureList() {
        return businessNatureList;
    }

    public ArrayList<BaseValue> getDeliveryServiceScopeList() {
        return deliveryServiceScopeList;
    }

    public ArrayList<InjaBusinessType> getSupplierCategoryList() {
        return supplierCategoryList;
    }

    /**
     * 先获取UUID，然后上传
     */
    public void getUploadUUID(String filePath, String fileName) {
        // 获取UUID
        mApiService.getFileUUID(currentTenantId, currentTenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(injaUUID -> onGetFileUUIDSuccess(injaUUID, filePath, fileName),
                        this::onGetFileUUIDError);
    }

    /**
     * UUID获取成功
     */
    private void onGetFileUUIDSuccess(InjaUUID injaUUID, String filePath, String fileName) {
        // filePath and fileName come from the lambda in getUploadUUID, because the UUID response
        // does not carry them.
        getView().doGetFileUUIDSuccess(injaUUID, filePath, fileName);
    }

    /**
     * UUID获取失败
     */
    private void onGetFileUUIDError(Throwable throwable) {
        getView().doGetFileUUIDError();
    }

    public void uploadFileWithUUID(String filePath, String uuid, String fileName) {// 上传文件
        // The fixed "sslm-attachment" string is the same one that deleteFile passes, and the uuid
        // and fileName are carried through to the success handler.
        uploadService.uploadFileWithUUID(currentTenantId, FileUtils.makeMultipartBody(filePath), uuid, "sslm-attachment")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> onUploadFileWithUUIDAccept(s, uuid, fileName),
                        this::onUploadFileWithUUidError);
    }

    /**
     * 上传文件成功
     */
    private void onUploadFileWithUUIDAccept(String s, String uuid, String fileName) {
        try {
            // The body is first parsed with org.json, so a malformed response throws JSONException
            // into the catch below. It is then re-serialised and mapped by Gson to
            // InjaUploadFileResponse.
            JSONObject responseJSONObject = new JSONObject(s);
            String responseStr = responseJSONObject.toString();
            InjaUploadFileResponse uploadFileResponse = mGson.fromJson(responseStr, InjaUploadFileResponse.class);
            getView().doUploadFileWithUUID(uploadFileResponse, uuid, fileName);
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure reaches the view through the same onUploadFile(false, message) path
            // as a network failure, not through doUploadFileWithUUID.
            getView().onUploadFile(false, Utils.getString(R.string.inja_upload_photo_error));
        }
    }

    /**
     * 上传文件失败
     */
    private void onUploadFileWithUUidError(Throwable throwable) {
        getView().onUploadFile(false, Utils.getString(R.string.inja_upload_photo_error));
    }

    /**
     * 删除文件
     */
    public void deleteFile(SupChangeQualified supChangeQualified, int groupPosition, int childPosition) {
        // The attachment is identified by getAttachmentUuid(), and currentTenantId is passed
        // twice; groupPosition and childPosition never reach the server and are only echoed back
        // to the view.
        mApiService.deleteSuppliersFileByUrl(currentTenantId, supChangeQualified.getAttachmentUuid(), "sslm-attachment", currentTenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onDeleteFileSuccess(response, groupPosition, childPosition),
                        this::onDeleteFileError);
    }

    /**
     * 删除文件成功
     */
    private void onDeleteFileSuccess(Response response, int groupPosition, int itemPosition) {
        // Only HTTP 204 counts as success. A 200 response, for example, goes to doDeleteFileError
        // just like a thrown error.
        if (response.code() == 204) { // 删除成功
            getView().doDeleteFileSuccess(groupPosition, itemPosition);
        } else {
            getView().doDeleteFileError(false, Utils.getString(R.string.inja_delete_file_error));
        }
    }

    /**
     * 删除文件失败
     */
    private void onDeleteFileError(Throwable throwable) {
        getView().doDeleteFileError(false, Utils.getString(R.string.inja_delete_file_error));
    }

    public void doOcr(String type, String tag, String filePath) {

        // InjaOcrRequest takes (filePath, type, tag), which is a different order from this
        // method's parameters (type, tag, filePath).
        mApiService.doSuppliersOcr(currentTenantId, new InjaOcrRequest(filePath, type, tag))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDoOcrSuccess,
                        this::onDoOcrError);
    }

    private void onDoOcrSuccess(InjaOcrResponse injaOcrResponse) {
        getView().doOcrSuccess(injaOcrResponse);
    }

    private void onDoOcrError(Throwable throwable) {

    }

    public void getAllSupQualifiedImgs(ArrayList<SupChangeQualified> supQualifiedList) {
        // The caller's list is sent as the request payload, and the view receives the server's
        // list, not the one it passed in.
        mApiService.getAllSupQualifiedFiles(currentTenantId, supQualifiedList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetAllSupQualifiedSuccess,
                        this::onGetAllSupQualifiedError);
    }

    private void onGetAllSupQualifiedSuccess(ArrayList<SupChangeQualified> supChangeQualifieds) {
        getView().doGetAllSupFileSuccess(supChangeQualifieds);
    }

    private void onGetAllSupQualifiedError(Throwable throwable) {
        getView().doGetAllSupFileError();
    }

    /**
     * 获取每类资质证件关联的字段
     */
    public void getNeedInputQualified(String code) {
        // A null or empty code returns without sending a request and without any view callback.
        if (StringUtils.isEmpty(code)) {
            return;
        }
        mApiService.getAttachNeedInput(currentTenantId, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetInputFileSuccess,
                        this::onGetInputFileError);
    }

    private void onGetInputFileSuccess(ArrayList<String> strings) {
        getView().doGetInputFileSuccess(strings);
    }

    private void onGetInputFileError(Throwable throwable) {
    }
}
