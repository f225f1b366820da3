/*
 * A backend reply that adds an edition string, a url, three watermark settings, a device id, a
 * user mobile, an ime string and several flags to Response's failed, code and message. All of them
 * are read-only through getters.
 */
package com.zennomex.baselibrary.dto;

public class AppVersionResponse extends Response {
    private String edition;
    private String url;
    private boolean forbidDeviceBrand;
    private String keyEncrypt;
    private String watermark;
    private String waterMarkType;
    private String waterMarkPage;
    private boolean forbidScreenShot;
    /**
     * A string, not a boolean, so callers must compare the text the server sends.
     */
    private String force;
    private String deviceId;
    private String userMobile;
    /**
     * Also a string, unlike the boolean flags around it.
     */
    private String secondCheck;
    private String newestIme;
    private boolean needCaptcha;
    private boolean needAuthOnGetUserInfo;
    private boolean needSmsImageCaptcha;

    public String getEdition() {
        return edition;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForbidDeviceBrand() {
        return forbidDeviceBrand;
    }

    public String getKeyEncrypt() {
        return keyEncrypt;
    }

    public String getWatermark() {
        return watermark;
    }

    public String getWaterMarkType() {
        return waterMarkType;
    }

    public String getWaterMarkPage() {
        return waterMarkPage;
    }

    public boolean isForbidScreenShot() {
        return forbidScreenShot;
    }

    public String getForce() {
        return force;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getSecondCheck() {
        return secondCheck;
    }

    public String getNewestIme() {
        return newestIme;
    }

    public boolean isNeedCaptcha() {
        return needCaptcha;
    }

    public boolean isNeedAuthOnGetUserInfo() {
        return needAuthOnGetUserInfo;
    }

    public boolean isNeedSmsImageCaptcha() {
        return needSmsImageCaptcha;
    }
}
