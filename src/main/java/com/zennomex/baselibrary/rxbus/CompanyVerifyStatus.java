package com.zennomex.baselibrary.rxbus;

import com.zennomex.baselibrary.bean.InjaCompanyVerifyStatus;

/**
 * The company verification status of the current tenant was updated.
 */
public class CompanyVerifyStatus {
    private InjaCompanyVerifyStatus status;

    public CompanyVerifyStatus(InjaCompanyVerifyStatus status) {
        this.status = status;
    }

    public InjaCompanyVerifyStatus getStatus() {
        return status;
    }
}
