/*
 * Backs the supplier change screen: it loads three lookup lists (business nature, delivery service
 * scope, supplier category) and runs the attachment requests: upload, UUID fetch, upload under a
 * UUID, delete, OCR, the qualified-file fetch and the required-category fetch. initData shows any
 * lists cached in SPConfig at once, then refreshes each list from the network and writes it back
 * to the cache. Each request runs on the io scheduler and reports on the main thread through a
 * view callback. The lists live in fields that the getters return, so the view reads them after
 * each onGet… callback.
 */
package com.zennomex.inja_one_step_mine.changeverify;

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
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Response;

public class InjaChangeSuppliersPresenter extends BasePresenter<IInjaChangeSuppliersFragment> {
    /**
     * Keys of the SPConfig entries holding each lookup list as Gson JSON; initData reads them and
     * the success handlers overwrite them, so the stored text must stay parseable as the list
     * types below.
     */
    private static final String SP_BUSINESS_NATURE = "SP_BUSINESS_NATURE";
    private static final String SP_DELIVERY_SERVICE_SCOPE = "SP_DELIVERY_SERVICE_SCOPE";
    private static final String SP_SUPPLIER_CATEGORY = "SP_SUPPLIER_CATEGORY";

    /**
     * These start as empty lists, not null, so the getters return an empty list before cache or
     * network data arrive.
     */
    private ArrayList<BaseValue> businessNatureList = new ArrayList<>();
    private ArrayList<BaseValue> deliveryServiceScopeList = new ArrayList<>();
    private ArrayList<InjaBusinessType> supplierCategoryList = new ArrayList<>();

    /**
     * Set when initData has already shown a cached list; the matching success handler then updates
     * the data and the cache without notifying the view a second time.
     */
    private boolean hasInitBusinessNature = false;
    private boolean hasInitDeliveryServiceScope = false;
    private boolean hasInitSupplierCategory = false;

    private Gson mGson = new Gson();
    /**
     * Both services come from the same interface but different clients: uploadService sends the
     * multipart uploads and mApiService sends every other request.
     */
    private ApiService mApiService = RetrofitClient.getInstance().getService(ApiService.class);
    private ApiService uploadService = RetrofitUploadClient.getInstance().getService(ApiService.class);
    /**
     * Read once when the presenter is built, so a later change to this config value is not seen by
     * this instance.
     */
    private String currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");


    public void initData() {
        // TypeToken keeps the generic element type, so Gson builds BaseValue and InjaBusinessType
        // objects rather than generic maps.
        Type baseVal = new TypeToken<ArrayList<BaseValue>>() {
        }.getType();
        Type businessType = new TypeToken<ArrayList<InjaBusinessType>>() {
        }.getType();
        String business = SPConfig.getString(SP_BUSINESS_NATURE, "");
        // The empty-string default means nothing is cached; the list then stays empty and only the
        // network result notifies the view.
        if (!StringUtils.isEmpty(business)) {
            businessNatureList = mGson.fromJson(business, baseVal);
            hasInitBusinessNature = true;
            getView().onGetBusinessNatureList();
        }
        String deliveryService = SPConfig.getString(SP_DELIVERY_SERVICE_SCOPE, "");
        if (!StringUtils.isEmpty(deliveryService)) {
            deliveryServiceScopeList = mGson.fromJson(deliveryService, baseVal);
            hasInitDeliveryServiceScope = true;
            getView().onGetDeliveryServiceScope();
        }
        String supplierCategory = SPConfig.getString(SP_SUPPLIER_CATEGORY, "");
        if (!StringUtils.isEmpty(supplierCategory)) {
            supplierCategoryList = mGson.fromJson(supplierCategory, businessType);
            hasInitSupplierCategory = true;
            getView().onGetSupplierCategoryList();
        }
        // The three requests run independently, so they may finish in any order; each handler
        // touches only its own list, key and flag.
        mApiService.getBusinessNature()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBusinessNatureSuccess, this::onBusinessNatureError);
        mApiService.getDeliveryServiceScope()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeliveryServiceScopeSuccess, this::onDeliveryServiceScopeError);
        mApiService.getSupplierCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSupplierCategorySuccess, this::onSupplierCategoryError);
    }

    private void onBusinessNatureError(Throwable throwable) {

    }

    /**
     * Example: on a first launch with no cache the flag is false, so the view is notified here; on
     * a later launch the view was notified from the cache in initData, and this only replaces the
     * list and the stored JSON.
     */
    private void onBusinessNatureSuccess(ArrayList<BaseValue> data) {
        this.businessNatureList = data;
        SPConfig.putString(SP_BUSINESS_NATURE, mGson.toJson(businessNatureList));
        if (!hasInitBusinessNature) {
            getView().onGetBusinessNatureList();
        }
    }

    private void onDeliveryServiceScopeError(Throwable throwable) {

    }

    private void onDeliveryServiceScopeSuccess(ArrayList<BaseValue> data) {
        this.deliveryServiceScopeList = data;
        SPConfig.putString(SP_DELIVERY_SERVICE_SCOPE, mGson.toJson(deliveryServiceScopeList));
        if (!hasInitDeliveryServiceScope) {
            getView().onGetDeliveryServiceScope();
        }
    }

    private void onSupplierCategoryError(Throwable throwable) {

    }

    private void onSupplierCategorySuccess(ArrayList<InjaBusinessType> data) {
        this.supplierCategoryList = data;
        SPConfig.putString(SP_SUPPLIER_CATEGORY, mGson.toJson(supplierCategoryList));
        if (!hasInitSupplierCategory) {
            getView().onGetSupplierCategoryList();
        }
    }

    public void uploadFile(String path) {
        uploadService.uploadImage(FileUtils.makeMultipartBody(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUploadFileAccept, this::onUploadFileError);
    }

    /**
     * On success the server's url is passed as the message; on failure the same callback gets
     * false and localized error text.
     */
    private void onUploadFileAccept(String url) {
        getView().onUploadFile(true, url);
    }

    private void onUploadFileError(Throwable throwable) {
        getView().onUploadFile(false, Utils.getString(R.string.inja_upload_photo_error));
    }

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
     * path and content are not sent; the lambda carries them to the view along with the returned
     * UUID.
     */
    public void getUploadUUID(String path, String content) {
        mApiService.getFileUUID(currentTenantId, currentTenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onGetFileUUIDSuccess(data, path, content), this::onGetFileUUIDError);
    }

    private void onGetFileUUIDSuccess(InjaUUID injaUUID, String path, String content) {
        getView().doGetFileUUIDSuccess(injaUUID, path, content);
    }

    private void onGetFileUUIDError(Throwable throwable) {
        getView().doGetFileUUIDError();
    }

    public void uploadFileWithUUID(String file, String uuid, String attachmentTypeCategory) {
        // attachmentTypeCategory is not sent to the server; it is only handed back to the view
        // with the parsed response.
        uploadService.uploadFileWithUUID(currentTenantId, FileUtils.makeMultipartBody(file), uuid, "sslm-attachment")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> onUploadFileWithUUIDAccept(aBoolean, uuid, attachmentTypeCategory), this::onUploadFileWithUUidError);
    }

    private void onUploadFileWithUUIDAccept(String aBoolean, String uuid, String attachmentTypeCategory) {
        // The body is first parsed with JSONObject, which throws unless it is a JSON object, then
        // re-serialized for Gson; any failure here shows the same upload error text as a network
        // failure.
        try {
            InjaUploadFileResponse response = mGson.fromJson(new JSONObject(aBoolean).toString(), InjaUploadFileResponse.class);
            getView().doUploadFileWithUUID(response, uuid, attachmentTypeCategory);
        } catch (Exception ex) {
            ex.printStackTrace();
            getView().onUploadFile(false, Utils.getString(R.string.inja_upload_photo_error));
        }

    }

    private void onUploadFileWithUUidError(Throwable throwable) {
        getView().onUploadFile(false, Utils.getString(R.string.inja_upload_photo_error));
    }

    /**
     * Only the attachment UUID of the qualified entry goes into the request; the two indexes are
     * passed through so the view knows which entry and file the result refers to.
     */
    public void deleteFile(SupChangeQualified qualified, int qualifiedIndex, int fileIndex) {
        mApiService.deleteSuppliersFileByUrl(currentTenantId, qualified.getAttachmentUuid(), "sslm-attachment", currentTenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> onDeleteFileSuccess(aBoolean, qualifiedIndex, fileIndex), this::onDeleteFileError);
    }

    private void onDeleteFileSuccess(Response aBoolean, int qualifiedIndex, int fileIndex) {
        // Only HTTP 204 counts as deleted; any other code, 200 included, is reported as an error.
        // Because the handler receives a Retrofit Response, HTTP error codes arrive here, while
        // onDeleteFileError gets thrown failures such as a lost connection.
        if (aBoolean.code() == 204) {
            getView().doDeleteFileSuccess(qualifiedIndex, fileIndex);
        } else {
            getView().doDeleteFileError(false, Utils.getString(R.string.inja_delete_file_error));
        }
    }

    private void onDeleteFileError(Throwable throwable) {
        getView().doDeleteFileError(false, Utils.getString(R.string.inja_delete_file_error));
    }

    public void doOcr(String cardSide, String cardType, String file) {
        // The request object takes file first, then cardSide and cardType, which is not the order
        // of this method's parameters.
        mApiService.doSuppliersOcr(currentTenantId, new InjaOcrRequest(file, cardSide, cardType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDoOcrSuccess, this::onDoOcrError);
    }

    private void onDoOcrError(Throwable throwable) {

    }

    private void onDoOcrSuccess(InjaOcrResponse response) {
        getView().doOcrSuccess(response);
    }

    /**
     * The given list is sent with the tenant id; the view then receives the list the server
     * returns, not the argument.
     */
    public void getAllSupQualifiedImgs(ArrayList<SupChangeQualified> qualifiedList) {
        mApiService.getAllSupQualifiedFiles(currentTenantId, qualifiedList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetAllSupQualifiedSuccess, this::onGetAllSupQualifiedError);
    }

    private void onGetAllSupQualifiedSuccess(ArrayList<SupChangeQualified> supChangeQualifieds) {
        getView().doGetAllSupFileSuccess(supChangeQualifieds);
    }

    private void onGetAllSupQualifiedError(Throwable throwable) {
        getView().doGetAllSupFileError();
    }

    public void getNeedInputQualified(String businessType) {
        // A null or empty businessType sends no request, so the view gets no callback at all.
        if (StringUtils.isEmpty(businessType)) {
            return;
        }
        mApiService.getAttachNeedInput(currentTenantId, businessType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetInputFileSuccess, this::onGetInputFileError);
    }

    private void onGetInputFileSuccess(ArrayList<String> qualifiedCategory) {
        getView().doGetInputFileSuccess(qualifiedCategory);
    }

    private void onGetInputFileError(Throwable throwable) {

    }

}
