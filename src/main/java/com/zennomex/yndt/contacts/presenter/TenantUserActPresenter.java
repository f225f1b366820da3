/*
 * Joins the current user to a tenant as a given employee and reports the result to the view
 * through onJoinTenant. After a successful join, and only when Constants.IM_ENABLE is set, it also
 * requests a fresh IM token. Both requests run on the IO scheduler with handlers on the main
 * thread.
 */
package com.zennomex.yndt.contacts.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.IMToken;
import com.zennomex.baselibrary.config.Constants;
import com.zennomex.baselibrary.dto.TenantEmployeeId;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.yndt.contacts.activity.ITenantUserActivity;
import com.zennomex.yndt.contacts.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class TenantUserActPresenter extends BasePresenter<ITenantUserActivity> {

    private static final String TAG = "TenantUserActPresenter";

    private ApiService apiService;

    public TenantUserActPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void joinTenant(String tenantId, String emloyeeId) {
        TenantEmployeeId tenantEmployeeId =  new TenantEmployeeId();
        tenantEmployeeId.setTenantId(tenantId);
        tenantEmployeeId.setEmployeeId(emloyeeId);

        apiService.joinTenant(tenantEmployeeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onJoinAccept, this::onJoinError);
    }

    /**
     * HTTP 204 is the only success. Other codes below 300, such as 200, read the error message
     * from the response body, while codes of 300 and above read it from the error body. In both
     * failure cases the view gets the second element of the parsed result.
     */
    private void onJoinAccept(Response<ResponseBody> response) {
        if (response.code() == 204) {
            getView().onJoinTenant(true,"");

            if (Constants.IM_ENABLE) {
                refreshIMToken();
            }
        }  else if (response.code() < 300) {
            String[] errors = getError(response.body());
            getView().onJoinTenant(false,errors[1]);
        } else {
            String[] errors = getError(response.errorBody());
            getView().onJoinTenant(false,errors[1]);
        }
    }

    private void refreshIMToken() {
        // The tenant parameter is sent as the literal string "null", not as a null reference.
        apiService.getIMToken("null")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAcceptIMToken, this::onIMTokenError);
    }

    private void onJoinError(Throwable error) {
        String[] errors = getError(error);
        getView().onJoinTenant(false, errors[1]);
    }

    private void onAcceptIMToken(IMToken imToken) {
    }

    private void onIMTokenError(Throwable error) {
    }

}
