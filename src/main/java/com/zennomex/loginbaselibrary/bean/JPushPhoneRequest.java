package com.zennomex.loginbaselibrary.bean;

/**
 * Body of the JVerification token check: the one-tap login token and an optional caller id.
 */
public class JPushPhoneRequest {

    private String loginToken;
    private String exID;

    public JPushPhoneRequest(String loginToken, String exID) {
        this.loginToken = loginToken;
        this.exID = exID;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getExID() {
        return exID;
    }
}
