/*
 * Runs paged workflow task searches for the current tenant and hands each response to the view's
 * setWorkflowRsp on the main thread. The tenant id is read from Hippius config once, in the
 * constructor, and fills the organization path segment of every request.
 */
package com.zennomex.inja_one_step_home.presenter;

import com.zennomex.baselibrary.bean.InjaSearchWorkFlowRsp;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.inja_one_step_home.fragment.IWorkFlowFragment;
import com.zennomex.inja_one_step_home.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class WorkFlowFragmentPresenter extends BasePresenter<IWorkFlowFragment> {
    private ApiService apiService;
    private String currentTenantId;
    public WorkFlowFragmentPresenter() {
        apiService = RetrofitClient.getInstance().getService(ApiService.class);
        currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
    }

    //查工作流
    public void getWorkflowBySearchData(String search, int page, int size) {
        // This calls the paged overload, so page is sent along with size. The presenter takes
        // search first, while the API takes it last. Since page and size are both int, swapping
        // them would still compile.
        apiService.getSearchWorkFlow(currentTenantId, page, size, search).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InjaSearchWorkFlowRsp>() {
                    @Override
                    public void accept(InjaSearchWorkFlowRsp injaSearchWorkFlowRsp) throws Exception {
                        onWorkflowSearchSuccess(injaSearchWorkFlowRsp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onWorkflowSearchError(throwable);
                    }
                });
    }

    private void onWorkflowSearchSuccess(InjaSearchWorkFlowRsp rsp) {
        getView().setWorkflowRsp(rsp);
    }

    private void onWorkflowSearchError(Throwable throwable) {

    }
}
