/*
 * Loads invoice titles from two sources, a history list and a tenant's company list. Both are
 * brought into one InvoiceTitleList shape, so the activity receives both through the same
 * getListSuccess and getListError callbacks. It also reads the company verification status cached
 * in SPConfigVerify for the current tenant.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.bean.InjaInvoiceTitleResponse;
import com.zennomex.baselibrary.bean.InvoiceTitle;
import com.zennomex.baselibrary.bean.InvoiceTitleList;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.inja_one_step_mine.activity.IInvoiceTitleActivity;
import com.zennomex.inja_one_step_mine.net.ApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class InvoiceTitlePresenter extends BasePresenter<IInvoiceTitleActivity> {

    /**
     * Static and not final, so it is shared by every instance; each page request asks for 10
     * items.
     */
    private static int PAGE_SIZE = 10;

    private Gson mGson;
    private ApiService mApiService;

    private String currentTenantId;


    public InvoiceTitlePresenter() {
        mGson = new Gson();
        mApiService = RetrofitClient.getInstance().getService(ApiService.class);

        currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
    }

    /**
     * This request takes no tenant id, unlike getCompanyInvoiceTitleList.
     */
    public void getInvoiceTitleList(int pageNum) {
        mApiService.getNewInvoiceTitleList(pageNum, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getNewListSuccess,
                        this::getListError);
    }

    /**
     * 获取历史开票信息抬头数据成功
     *
     * @param invoiceTitleResponses 返回结果
     */
    private void getNewListSuccess(ArrayList<InjaInvoiceTitleResponse> invoiceTitleResponses) {
        // A null or empty result reaches the view as getListError with a new message-less
        // Throwable, the same callback a network failure uses.
        if (invoiceTitleResponses != null && invoiceTitleResponses.size() > 0) {
            InvoiceTitleList invoiceTitleList = new InvoiceTitleList();

            ArrayList<InvoiceTitle> content = new ArrayList<>();
            for (InjaInvoiceTitleResponse invoiceTitleResponse : invoiceTitleResponses) {
                // Each response is unwrapped to its InvoiceTitle, and only the content field of
                // the new InvoiceTitleList is set.
                content.add(invoiceTitleResponse.getInvoiceTitle());
            }
            invoiceTitleList.setContent(content);
            getListSuccess(invoiceTitleList);
        } else {
            getView().getListError(new Throwable());
        }
    }

    /**
     * 获取认证开票信息抬头数据
     */
    public void getCompanyInvoiceTitleList(int page) {
        mApiService.getCompanyInvoiceTitleList(currentTenantId, page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getListSuccess,
                        this::getListError);
    }

    /**
     * 获取开票信息抬头数据成功
     *
     * @param invoiceTitleList 返回结果
     */
    private void getListSuccess(InvoiceTitleList invoiceTitleList) {
        getView().getListSuccess(invoiceTitleList);
    }

    /**
     * 获取开票信息抬头数据失败
     */
    private void getListError(Throwable throwable) {
        getView().getListError(throwable);
    }


    /**
     * 从缓存获取公司认证信息
     */
    public InjaCompanyVerifyStatus getCompanyVerifyInfoFromCache() {
        if (!StringUtils.isEmpty(currentTenantId)) {
            // The key is the prefix joined with the tenant id; tenant "t1" gives
            // "sp_company_verify_statust1".
            String companyInfoStatusStr = SPConfigVerify.getString("sp_company_verify_status" + currentTenantId, "");
            if (!StringUtils.isEmpty(companyInfoStatusStr)) {
                InjaCompanyVerifyStatus verifyStatus = mGson.fromJson(companyInfoStatusStr, InjaCompanyVerifyStatus.class);
                return verifyStatus;
            }
        }
        // Returned when there is no tenant id or nothing is cached for it.
        return null;
    }
}
