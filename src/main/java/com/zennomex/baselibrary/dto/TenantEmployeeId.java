/*
 * Write-only pair of a tenant id and an employee id, set through setters. It has no getters.
 */
package com.zennomex.baselibrary.dto;

public class TenantEmployeeId {
    private String tenantId;
    private String employeeId;

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }
}
