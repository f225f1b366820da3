/*
 * Extends Response with a boolean flag and a bank id, both with getters only.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class SubmitRemitRsp extends Response {
    private boolean flag;
    private String bankId;

    public boolean isFlag() {
        return flag;
    }

    public String getBankId() {
        return bankId;
    }
}
