/*
 * Ties a device id to a push name and a token. All three are fixed by the constructor, and there
 * are no setters.
 */
package com.zennomex.baselibrary.dto;

public class RegisterPush {
    private String deviceId;
    private String pushName;
    private String token;

    public RegisterPush() {
    }

    public RegisterPush(String deviceId, String pushName, String token) {
        this.deviceId = deviceId;
        this.pushName = pushName;
        this.token = token;
    }
}
