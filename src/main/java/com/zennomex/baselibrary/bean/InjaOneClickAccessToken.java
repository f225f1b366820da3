/*
 * Extends Response with an AccessToken object and a register flag, both readable here but never
 * set by this class.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class InjaOneClickAccessToken extends Response {
    private AccessToken oauth2AccessToken;
    private boolean register;

    public AccessToken getOauth2AccessToken() {
        return oauth2AccessToken;
    }

    public boolean isRegister() {
        return register;
    }
}
