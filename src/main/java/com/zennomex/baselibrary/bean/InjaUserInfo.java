/*
 * Holds the current role id and name and the tenant id and name. The role pair has setters, so a
 * caller can switch the current role in place. The tenant pair is read-only here.
 */
package com.zennomex.baselibrary.bean;

public class InjaUserInfo {
    private String currentRoleId;
    private String currentRoleName;
    private String tenantId;
    private String tenantName;

    public String getCurrentRoleId() {
        return currentRoleId;
    }

    /**
     * Setting the id does not touch currentRoleName; update both together or the pair disagrees.
     */
    public void setCurrentRoleId(String currentRoleId) {
        this.currentRoleId = currentRoleId;
    }

    public String getCurrentRoleName() {
        return currentRoleName;
    }

    public void setCurrentRoleName(String currentRoleName) {
        this.currentRoleName = currentRoleName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }
}
