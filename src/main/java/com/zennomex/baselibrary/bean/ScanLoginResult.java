/*
 * Holds a code, a QR code id and a message, all with getters only.
 */
package com.zennomex.baselibrary.bean;

public class ScanLoginResult {
    private String code;
    private String qrCodeId;
    private String message;

    public String getCode() {
        return code;
    }

    public String getQrCodeId() {
        return qrCodeId;
    }

    public String getMessage() {
        return message;
    }
}
