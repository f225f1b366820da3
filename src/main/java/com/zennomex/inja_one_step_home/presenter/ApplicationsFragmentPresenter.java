/*
 * Runs a paged submenu search for the current tenant and passes the parsed InjaSearchRsp to the
 * bound view. The tenant id is read from Hippius config once, in the constructor, so a later
 * change to that config is not seen by an existing presenter. The request runs on the IO
 * scheduler, and the result is delivered on the Android main thread, where the view is updated.
 */
package com.zennomex.inja_one_step_home.presenter;

import com.zennomex.baselibrary.bean.InjaSearchRsp;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_home.fragment.IApplicationsFragment;
import com.zennomex.inja_one_step_home.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ApplicationsFragmentPresenter extends BasePresenter<IApplicationsFragment> {

    private ApiService apiService;
    private String currentTenantId;

    public ApplicationsFragmentPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
    }

    /**
     * The flag is always "0", which is the same value InjaSearchPresenter sends for submenus. The
     * search, page and size arguments pass through unchanged as query parameters.
     */
    public void getApplications(String search, int page, int size) {
        apiService.getSubmenuOrAnnouncement(currentTenantId, search, "0", page, size).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InjaSearchRsp>() {
                    @Override
                    public void accept(InjaSearchRsp injaSearchRsp) throws Exception {
                        onSubmenuSearchSuccess(injaSearchRsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onSubmenuSearchError(throwable);
                    }
                });
    }

    private void onSubmenuSearchSuccess(InjaSearchRsp rsp) {
        getView().setSubmenuRsp(rsp);
    }

    private void onSubmenuSearchError(Throwable throwable) {

    }
}
