/*
 * Asks the server to make a given tenant the current user's master tenant and reports the result
 * to the view through onMasterSet. The user id is read from shared preferences once, in the
 * constructor, and reused for every call. The request runs on the IO scheduler and its handlers
 * run on the main thread.
 */
package com.zennomex.yndt.contacts.presenter;

import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.yndt.contacts.R;
import com.zennomex.yndt.contacts.activity.IMasterTenantSetActivity;
import com.zennomex.yndt.contacts.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class MasterTenantSetPresenter extends BasePresenter<IMasterTenantSetActivity> {

    private String userId;

    private ApiService apiService;

    public MasterTenantSetPresenter() {
        userId = SPConfig.getString("sp_userid", "");
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
    }

    public void setMasterTenant(String tenantId) {
        apiService.setMasterTenant(userId, tenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMasterTenantSetAccept(response, tenantId), this::onMasterTenantSetError);
    }

    private void onMasterTenantSetAccept(Response<Void> response, String tenantId) {
        // Only HTTP 204 counts as success. Any other code that reaches this handler, 200 included,
        // is reported as a failure with a null tenant id.
        if (response.code() == 204) {
            getView().onMasterSet(true, "", tenantId);
        } else {
            getView().onMasterSet(false, Utils.getString(R.string.base_set_error), null);
        }
    }

    private void onMasterTenantSetError(Throwable error) {
        String[] errors = getError(error);
        getView().onMasterSet(false, errors[1], null);
    }

}
