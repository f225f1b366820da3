/*
 * Extends Response with two boolean flags, forbidden and wipe, which stay false unless filled.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class UserDeviceStatus extends Response {
    private boolean forbidden;
    private boolean wipe;

    public boolean isForbidden() {
        return forbidden;
    }

    public boolean isWipe() {
        return wipe;
    }
}
