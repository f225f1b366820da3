/*
 * Holds one payload string, read and written through a getter and setter.
 */
package com.zennomex.baselibrary.bean;

public class QRCode {
    private String payload;

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
