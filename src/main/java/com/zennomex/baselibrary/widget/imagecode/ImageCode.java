package com.zennomex.baselibrary.widget.imagecode;

/**
 * An image captcha issued by the server: its key (sent back with the typed code) and the picture
 * as base64 PNG/JPEG data, optionally with a "data:image/...;base64," prefix.
 */
public class ImageCode {
    private String captchaKey;
    private String codeImg;

    public String getCaptchaKey() {
        return captchaKey;
    }

    public void setCaptchaKey(String captchaKey) {
        this.captchaKey = captchaKey;
    }

    public String getCodeImg() {
        return codeImg;
    }

    public void setCodeImg(String codeImg) {
        this.codeImg = codeImg;
    }
}
