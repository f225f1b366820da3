/*
 * Adds one boolean status to a Response, read through isStatus.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class InjaLogOffCheck extends Response {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
