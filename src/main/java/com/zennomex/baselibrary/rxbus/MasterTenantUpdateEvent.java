/*
 * Carries the id of the new master tenant; the id cannot be changed after construction.
 */
package com.zennomex.baselibrary.rxbus;

/**
 * The master tenant was changed.
 */
public class MasterTenantUpdateEvent {
    private String tenantId;

    public MasterTenantUpdateEvent(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantId() {
        return tenantId;
    }
}
