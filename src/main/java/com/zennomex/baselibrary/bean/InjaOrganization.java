/*
 * Holds a tenant id and a tenant name, each with a getter only.
 */
package com.zennomex.baselibrary.bean;

public class InjaOrganization {
    private String tenantName;
    private String tenantId;

    public String getTenantName() {
        return tenantName;
    }

    public String getTenantId() {
        return tenantId;
    }
}
