/*
 * Holds one mobile card or component configuration record. The record has audit fields (created
 * and last-updated date and user) plus identifiers, names, type, hierarchy level, description,
 * tenant and enabled flag. It is a plain bean: every field is a String with a getter and a setter,
 * and nothing is parsed, checked or parcelable.
 */
package com.zennomex.baselibrary.bean;

public class InjaConsoleAssembly {

    /**
     * Dates are stored as the raw text received, with no parsing or formatting here. Comparing two
     * dates as Strings only works if their format sorts that way.
     */
    private String creationDate;
    private String createdBy;
    private String lastUpdateDate;
    private String lastUpdatedBy;
    /**
     * objectVersionNumber, tenantId and enabledFlag are Strings here, while other beans in the
     * package hold the same names as int. Values cannot be copied between them without conversion.
     */
    private String objectVersionNumber;
    private String _token;
    /**
     * mobileCardId is also a String, so identifiers are compared with equals rather than
     * numerically.
     */
    private String mobileCardId;
    private String mobileComponentName;
    private String mobileCardName;
    private String mobileCardType;
    private String hierarchyLevel;
    private String mobileCardDescription;
    private String tenantId;
    /**
     * An enabled check must compare text. An unset flag is null, not 0.
     */
    private String enabledFlag;

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(String lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public String getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(String objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public String get_token() {
        return _token;
    }

    public void set_token(String _token) {
        this._token = _token;
    }

    public String getMobileCardId() {
        return mobileCardId;
    }

    public void setMobileCardId(String mobileCardId) {
        this.mobileCardId = mobileCardId;
    }

    public String getMobileComponentName() {
        return mobileComponentName;
    }

    public void setMobileComponentName(String mobileComponentName) {
        this.mobileComponentName = mobileComponentName;
    }

    public String getMobileCardName() {
        return mobileCardName;
    }

    public void setMobileCardName(String mobileCardName) {
        this.mobileCardName = mobileCardName;
    }

    public String getMobileCardType() {
        return mobileCardType;
    }

    public void setMobileCardType(String mobileCardType) {
        this.mobileCardType = mobileCardType;
    }

    public String getHierarchyLevel() {
        return hierarchyLevel;
    }

    public void setHierarchyLevel(String hierarchyLevel) {
        this.hierarchyLevel = hierarchyLevel;
    }

    public String getMobileCardDescription() {
        return mobileCardDescription;
    }

    public void setMobileCardDescription(String mobileCardDescription) {
        this.mobileCardDescription = mobileCardDescription;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(String enabledFlag) {
        this.enabledFlag = enabledFlag;
    }
}
