/*
 * Response subtype carrying one boolean, empAuth, which is false after the no-argument constructor
 * until it is set.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class EnableEmpCompanyVerify extends Response {

    private boolean empAuth;

    public EnableEmpCompanyVerify() {
    }

    public EnableEmpCompanyVerify(boolean empAuth) {
        this.empAuth = empAuth;
    }

    public boolean isEmpAuth() {
        return empAuth;
    }

    public void setEmpAuth(boolean empAuth) {
        this.empAuth = empAuth;
    }

}
