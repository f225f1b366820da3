/*
 * Response variant with a token and a boxed success flag. convert copies the token and the
 * inherited failure flag, code and message into a new AccessToken, leaving success behind.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class AccessToken2 extends Response {
    private Boolean success;
    private String accessToken;

    public Boolean getSuccess() {
        return success;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * The same token in the shape the login flow hands on.
     */
    public AccessToken convert() {
        AccessToken token = new AccessToken();
        token.setAccessToken(accessToken);
        token.setFailed(isFailed());
        token.setCode(getCode());
        token.setMessage(getMessage());
        return token;
    }
}
