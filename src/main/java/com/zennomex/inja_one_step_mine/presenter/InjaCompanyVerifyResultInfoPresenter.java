/*
 * Backs the company verification result screen. Each public method sends one ApiService request on
 * the io scheduler and maps its answer to view callbacks on the main thread. A server-side failure
 * flag passes the server message to the view, while a transport error passes the generic service
 * error string. getCompanyVerifyInfo also caches the fetched status under the tenant key and posts
 * it as a sticky CompanyVerifyStatus event, which InjaMineFragmentPresenter subscribes to.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.ChangeCompanyVerifyResponse;
import com.zennomex.baselibrary.bean.InjaChangeVerifyFlowResponse;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaResponse;
import com.zennomex.baselibrary.bean.PayRequestCollectRsp;
import com.zennomex.baselibrary.bean.SupChangeQualified;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.rxbus.CompanyVerifyStatus;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.inja_one_step_mine.R;
import com.zennomex.inja_one_step_mine.activity.IInjaCompanyVerifyResultInfoActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class InjaCompanyVerifyResultInfoPresenter extends BasePresenter<IInjaCompanyVerifyResultInfoActivity> {

    /**
     * Fixed at construction and used both for the cache key and as the tenant argument to two
     * requests.
     */
    private String currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
    private Gson mGson = new Gson();
    private ApiService mApiService = RetrofitClient.getInstance().getService(ApiService.class);

    public InjaCompanyVerifyStatus getCompanyVerifyStatusByCache() {
        String jsonData = SPConfigVerify.getString("sp_company_verify_status" + currentTenantId, "");

        if (StringUtils.isEmpty(jsonData)) {
            return null;
        } else {
            return mGson.fromJson(jsonData, InjaCompanyVerifyStatus.class);
        }
    }


    /**
     * Starts a change of an existing company verification identified by id; the outcome reaches
     * the view only through the two callbacks below.
     */
    public void startChangeCompanyVerify(String id) {

        mApiService.startChangeCompanyVerify(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startChangeCompanyVerifySuccess, this::startChangeCompanyVerifyError);

    }

    private void startChangeCompanyVerifySuccess(InjaResponse injaResponse) {
        // This response is judged by isSuccess, while the other callbacks here test isFailed.
        if (injaResponse.isSuccess())
            getView().doChangeCompanyVerifySuccess();
        else
            getView().doChangeCompanyVerifyError(injaResponse.getMessage());
    }

    private void startChangeCompanyVerifyError(Throwable e) {
        // A transport failure shows the generic service error, not any server message.
        getView().doChangeCompanyVerifyError(Utils.getString(R.string.base_error_service));
    }

    public void getChangeCompanyVerifyFlowStatus(String id) {

        mApiService.getChangeVerifyStatus(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getVerifyFlowSuccess, this::getVerifyFlowError);
    }

    /**
     * A response not marked failed is passed to the view whole, so the view reads the flow details
     * from it.
     */
    private void getVerifyFlowSuccess(InjaChangeVerifyFlowResponse response) {
        if (!response.isFailed())
            getView().doVerifyFlowSuccess(response);
        else
            getView().doVerifyFlowError(response.getMessage());
    }

    private void getVerifyFlowError(Throwable e) {
        getView().doVerifyFlowError(Utils.getString(R.string.base_error_service));
    }


    public void getChangeCompanyVerifyInfo(String id) {

        mApiService.getChangeCompanyVerifyInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetChangeCompanyVerifyInfoSuccess, this::onGetChangeCompanyVerifyInfoError);
    }

    private void onGetChangeCompanyVerifyInfoSuccess(ChangeCompanyVerifyResponse response) {
        // On success only the basic change DTO is handed to the view, not the whole response.
        if (response.isFailed())
            getView().doGetChangeCompanyVerifyInfoError(response.getMessage());
        else
            getView().doGetChangeCompanyVerifyInfoSuccess(response.getBasicChangeDTO());
    }

    private void onGetChangeCompanyVerifyInfoError(Throwable e) {
        getView().doGetChangeCompanyVerifyInfoError(Utils.getString(R.string.base_error_service));
    }


    public void getCompanyVerifyInfo() {
        mApiService.getCompanyVerifyInfo(currentTenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetCompanyVerifySuccess, this::onGetCompanyVerifyError);
    }

    /**
     * A null status and a failed status both end in a plain onError with no message, and only a
     * usable status is cached or broadcast.
     */
    private void onGetCompanyVerifySuccess(InjaCompanyVerifyStatus status) {
        if (status == null) {
            getView().onError();
        } else if (!status.isFailed()) {
            // The cache is written before the event is posted, so anything reading
            // getCompanyVerifyStatusByCache on receipt sees this same status.
            SPConfigVerify.putString("sp_company_verify_status" + currentTenantId, mGson.toJson(status));
            // Posted as sticky so subscribers that register later can still get this latest
            // status.
            RxBus.get().postSticky(new CompanyVerifyStatus(status));
            getView().onGetCompanyVerifyInfoSuccess(status);
        } else {
            getView().onError();
        }
    }

    private void onGetCompanyVerifyError(Throwable e) {
        getView().onError();
    }

    public void getPaymentCollectInfo(String id) {
        mApiService.getPayRequestCollect(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPaymentCollectSuccess, this::onPaymentCollectError);
    }

    /**
     * Only the first collected record is used. A null or empty list leaves the view without any
     * callback.
     */
    private void onPaymentCollectSuccess(ArrayList<PayRequestCollectRsp> list) {
        if (list != null && list.size() > 0)
            getView().getPaymentCollectSuccess(list.get(0));
    }

    /**
     * A failed request is dropped and the view is not told.
     */
    private void onPaymentCollectError(Throwable error) {
    }

    public void getAllSupQualifiedImgs(ArrayList<SupChangeQualified> list) {

        // Sends the caller's list together with the tenant id and hands the server's returned list
        // to the view.
        mApiService.getAllSupQualifiedFiles(currentTenantId, list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetAllSupQualifiedSuccess, this::onGetAllSupQualifiedError);

    }

    private void onGetAllSupQualifiedSuccess(ArrayList<SupChangeQualified> list) {

        ((IInjaCompanyVerifyResultInfoActivity) getView()).doGetAllSupFileSuccess(list);
    }

    /**
     * No error detail is passed; the view only learns that the fetch failed.
     */
    private void onGetAllSupQualifiedError(Throwable e) {
        getView().doGetAllSupFileError();
    }


}
