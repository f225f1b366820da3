/*
 * Reads the current tenant's cached company verification status, which
 * InjaCompanyVerifyResultInfoPresenter writes under the same key, and returns null when nothing is
 * stored.
 */
package com.zennomex.inja_one_step_mine.presenter;

import com.google.gson.Gson;
import com.zennomex.baselibrary.activity.BasePresenter;
import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.config.SPConfigVerify;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.inja_one_step_mine.activity.IInjaCompanyVerifyResultActivity;

public class InjaCompanyVerifyResultPresenter extends BasePresenter<IInjaCompanyVerifyResultActivity> {

    private String currentTenantId = (String) Hippius.getConfig("inja_current_tenant_id");
    private Gson mGson = new Gson();

    /**
     * The key is the prefix plus the tenant id read at construction, so a cache written for
     * another tenant is not seen.
     */
    public InjaCompanyVerifyStatus getCompanyVerifyStatusByCache() {
        String jsonData = SPConfigVerify.getString("sp_company_verify_status" + currentTenantId, "");

        if (StringUtils.isEmpty(jsonData)) {
            return null;
        } else {
            return mGson.fromJson(jsonData, InjaCompanyVerifyStatus.class);
        }
    }

}
