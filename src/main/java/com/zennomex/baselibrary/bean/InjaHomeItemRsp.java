/*
 * Holds a single string, MOBILE_Home_, in addition to whatever Response supplies. It is set
 * through the one-argument constructor or the setter.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class InjaHomeItemRsp extends Response {
    private String MOBILE_Home_;

    public InjaHomeItemRsp() {
    }

    public InjaHomeItemRsp(String MOBILE_Home_) {
        this.MOBILE_Home_ = MOBILE_Home_;
    }

    public String getMOBILE_Home_() {
        return MOBILE_Home_;
    }

    public void setMOBILE_Home_(String MOBILE_Home_) {
        this.MOBILE_Home_ = MOBILE_Home_;
    }
}
