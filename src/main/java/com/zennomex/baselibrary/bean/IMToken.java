/*
 * A Response carrying a success value kept as a String, plus an access token and a token, all
 * read-only.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class IMToken extends Response {
    private String success;
    private String accessToken;
    private String token;

    public String getSuccess() {
        return success;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getToken() {
        return token;
    }
}
