/*
 * Adds a single read-only deviceId to the Response fields.
 */
package com.zennomex.baselibrary.dto;

public class DeviceResponse extends Response {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}
