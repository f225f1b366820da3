/*
 * A Response subtype that adds a single captcha key string, read-only.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class Captcha extends Response {
    private String captchaKey;

    public String getCaptchaKey() {
        return captchaKey;
    }
}
