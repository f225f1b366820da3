/*
 * Extends Response with account fields and has no logic of its own. The fields are String
 * identifiers and names, two phone-related Strings, enabled, locked and registered booleans, four
 * int flags, a token, and a password-policy boolean. Each field has a plain getter and setter.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class InjaRegisterResponse extends Response {
    private String phone;
    private String internationalTelCode;
    /**
     * Boolean fields default to false and the int flags default to 0 when never set. An absent
     * value therefore reads the same as an explicit false or 0.
     */
    private boolean enabledFlag;
    private boolean lockedFlag;
    private String enterpriseId;
    private String tenantId;
    private String loginName;
    private String realName;
    /**
     * Kept as raw text; no date parsing happens in this class.
     */
    private String startDateActive;
    /**
     * id, enterpriseId and tenantId are Strings, so they are handled as text and never parsed into
     * numbers here.
     */
    private String id;
    private String userType;
    private String quickIndex;
    private String securityLevelCode;
    /**
     * These four are ints rather than booleans, and the class gives no meaning to particular
     * values. Callers must compare them against the codes the sender uses.
     */
    private int userSource;
    private int phoneCheckFlag;
    private int emailCheckFlag;
    private int passwordResetFlag;

    private boolean registered;

    /**
     * The leading underscore carries into the accessor names get_token and set_token. Any code
     * that finds this value by name must use that exact spelling.
     */
    private String _token;

    /**
     * 密码是否符合策略要求
     */
    private boolean checkPasswordPolicy;
    public String get_token() {
        return _token;
    }

    public void set_token(String _token) {
        this._token = _token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInternationalTelCode() {
        return internationalTelCode;
    }

    public void setInternationalTelCode(String internationalTelCode) {
        this.internationalTelCode = internationalTelCode;
    }

    public boolean isEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public boolean isLockedFlag() {
        return lockedFlag;
    }

    public void setLockedFlag(boolean lockedFlag) {
        this.lockedFlag = lockedFlag;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getStartDateActive() {
        return startDateActive;
    }

    public void setStartDateActive(String startDateActive) {
        this.startDateActive = startDateActive;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getQuickIndex() {
        return quickIndex;
    }

    public void setQuickIndex(String quickIndex) {
        this.quickIndex = quickIndex;
    }

    public String getSecurityLevelCode() {
        return securityLevelCode;
    }

    public void setSecurityLevelCode(String securityLevelCode) {
        this.securityLevelCode = securityLevelCode;
    }

    public int getUserSource() {
        return userSource;
    }

    public void setUserSource(int userSource) {
        this.userSource = userSource;
    }

    public int getPhoneCheckFlag() {
        return phoneCheckFlag;
    }

    public void setPhoneCheckFlag(int phoneCheckFlag) {
        this.phoneCheckFlag = phoneCheckFlag;
    }

    public int getEmailCheckFlag() {
        return emailCheckFlag;
    }

    public void setEmailCheckFlag(int emailCheckFlag) {
        this.emailCheckFlag = emailCheckFlag;
    }

    public int getPasswordResetFlag() {
        return passwordResetFlag;
    }

    public void setPasswordResetFlag(int passwordResetFlag) {
        this.passwordResetFlag = passwordResetFlag;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    /**
     * Returns the stored value; an unset value also reads as false.
     */
    public boolean isCheckPasswordPolicy() {
        return checkPasswordPolicy;
    }

    public void setCheckPasswordPolicy(boolean checkPasswordPolicy) {
        this.checkPasswordPolicy = checkPasswordPolicy;
    }
}
