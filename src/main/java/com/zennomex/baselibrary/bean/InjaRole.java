/*
 * Plain holder of role attributes: String names, codes, tenant and level fields, six booleans
 * (including administratorFlag and defaultRole), and an int adminFlag. Each field has a getter and
 * setter. Nothing validates or links the values, so keeping related fields consistent is up to
 * whoever fills them.
 */
package com.zennomex.baselibrary.bean;

public class InjaRole {

    private String name;
    private String code;
    private String level;
    private String tenantId;
    /**
     * The assign level and its value are two separate Strings that this class never checks against
     * each other.
     */
    private String parentRoleAssignLevel;
    private String parentRoleAssignLevelValue;
    private String tenantName;
    /**
     * Stored as one String; the class does not split or interpret it.
     */
    private String roleHierarchy;
    private boolean enableRolePermission;
    /**
     * adminFlag is an int while administratorFlag is a boolean, and nothing here derives one from
     * the other. Setting one leaves the other at its previous value, which is 0 or false if never
     * set.
     */
    private int adminFlag;
    private String memberRoleId;
    private String id;
    private boolean enableRoleInherit;
    private boolean enableRoleAllocate;
    private boolean policyEnableRolePermission;
    private boolean administratorFlag;
    private boolean defaultRole;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getParentRoleAssignLevel() {
        return parentRoleAssignLevel;
    }

    public void setParentRoleAssignLevel(String parentRoleAssignLevel) {
        this.parentRoleAssignLevel = parentRoleAssignLevel;
    }

    public String getParentRoleAssignLevelValue() {
        return parentRoleAssignLevelValue;
    }

    public void setParentRoleAssignLevelValue(String parentRoleAssignLevelValue) {
        this.parentRoleAssignLevelValue = parentRoleAssignLevelValue;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getRoleHierarchy() {
        return roleHierarchy;
    }

    public void setRoleHierarchy(String roleHierarchy) {
        this.roleHierarchy = roleHierarchy;
    }

    /**
     * Returns only this field; it does not combine with policyEnableRolePermission, so a caller
     * needing both conditions must check both getters.
     */
    public boolean isEnableRolePermission() {
        return enableRolePermission;
    }

    public void setEnableRolePermission(boolean enableRolePermission) {
        this.enableRolePermission = enableRolePermission;
    }

    public int getAdminFlag() {
        return adminFlag;
    }

    public void setAdminFlag(int adminFlag) {
        this.adminFlag = adminFlag;
    }

    public String getMemberRoleId() {
        return memberRoleId;
    }

    public void setMemberRoleId(String memberRoleId) {
        this.memberRoleId = memberRoleId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEnableRoleInherit() {
        return enableRoleInherit;
    }

    public void setEnableRoleInherit(boolean enableRoleInherit) {
        this.enableRoleInherit = enableRoleInherit;
    }

    public boolean isEnableRoleAllocate() {
        return enableRoleAllocate;
    }

    public void setEnableRoleAllocate(boolean enableRoleAllocate) {
        this.enableRoleAllocate = enableRoleAllocate;
    }

    /**
     * Independent of enableRolePermission; the two can disagree, and no code here resolves which
     * one wins.
     */
    public boolean isPolicyEnableRolePermission() {
        return policyEnableRolePermission;
    }

    public void setPolicyEnableRolePermission(boolean policyEnableRolePermission) {
        this.policyEnableRolePermission = policyEnableRolePermission;
    }

    public boolean isAdministratorFlag() {
        return administratorFlag;
    }

    public void setAdministratorFlag(boolean administratorFlag) {
        this.administratorFlag = administratorFlag;
    }

    /**
     * Reads false unless it was set, so any check on this getter treats a role built without the
     * value as not the default.
     */
    public boolean isDefaultRole() {
        return defaultRole;
    }

    public void setDefaultRole(boolean defaultRole) {
        this.defaultRole = defaultRole;
    }
}
