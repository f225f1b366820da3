/*
 * Reports the result of a captcha request: a message, a captcha key and a success flag, each
 * read-only here.
 */
package com.zennomex.baselibrary.bean;

public class LoginCaptcha {
    private String message;
    private String captchaKey;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public String getCaptchaKey() {
        return captchaKey;
    }

    public boolean isSuccess() {
        return success;
    }
}
