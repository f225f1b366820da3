/*
 * Reports the outcome of a bind call: a success flag, a message, a register flag and an access
 * token string, each with a getter only.
 */
package com.zennomex.baselibrary.bean;

public class InjaThirdBindResponse {
    private boolean success;
    private String message;
    private boolean register;
    private String accessToken;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRegister() {
        return register;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
