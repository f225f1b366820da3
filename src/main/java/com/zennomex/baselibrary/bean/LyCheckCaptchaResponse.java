/*
 * Gives a success flag and a reason string. The flag's getter is named getSuccess, not isSuccess.
 */
package com.zennomex.baselibrary.bean;

public class LyCheckCaptchaResponse {
    private boolean success;
    private String reason;

    public boolean getSuccess() {
        return success;
    }

    public String getReason() {
        return reason;
    }
}
