/*
 * Plain data holder of nine string fields describing an enterprise. Unlike the other types here it
 * extends nothing and implements no interface, so it cannot be sent through a Parcel the way
 * BankInfo or BaseValue can. Every value, including ids and the version number, is text, and no
 * validation happens in this class.
 */
package com.zennomex.baselibrary.bean;

public class EnterpriseBasicReq {
    /**
     * Left null by both constructors, so in this code only setEntReqId fills it.
     */
    private String entReqId;
    private String classificationCode;
    private String certificateType;
    /**
     * Stores whatever URL text the caller supplies, with no format check.
     */
    private String credentialsPictureUrl;
    private String unifiedSocialCode;
    private String enterpriseCode;
    private String enterpriseName;
    private String legalRepName;
    /**
     * Kept as a String, although BankInfo stores a field of the same name as an int; neither
     * constructor sets it.
     */
    private String objectVersionNumber;

    /**
     * Leaves every field null.
     */
    public EnterpriseBasicReq(){}

    /**
     * Sets seven fields in parameter order; entReqId and objectVersionNumber are not parameters
     * and stay null, so they have to be set separately when needed.
     */
    public EnterpriseBasicReq(String classificationCode, String certificateType, String credentialsPictureUrl, String unifiedSocialCode, String enterpriseCode, String enterpriseName, String legalRepName) {
        this.classificationCode = classificationCode;
        this.certificateType = certificateType;
        this.credentialsPictureUrl = credentialsPictureUrl;
        this.unifiedSocialCode = unifiedSocialCode;
        this.enterpriseCode = enterpriseCode;
        this.enterpriseName = enterpriseName;
        this.legalRepName = legalRepName;
    }

    public String getEntReqId() {
        return entReqId;
    }

    public void setEntReqId(String entReqId) {
        this.entReqId = entReqId;
    }

    public String getClassificationCode() {
        return classificationCode;
    }

    public void setClassificationCode(String classificationCode) {
        this.classificationCode = classificationCode;
    }

    public String getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(String certificateType) {
        this.certificateType = certificateType;
    }

    public String getCredentialsPictureUrl() {
        return credentialsPictureUrl;
    }

    public void setCredentialsPictureUrl(String credentialsPictureUrl) {
        this.credentialsPictureUrl = credentialsPictureUrl;
    }

    public String getUnifiedSocialCode() {
        return unifiedSocialCode;
    }

    public void setUnifiedSocialCode(String unifiedSocialCode) {
        this.unifiedSocialCode = unifiedSocialCode;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public void setEnterpriseCode(String enterpriseCode) {
        this.enterpriseCode = enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getLegalRepName() {
        return legalRepName;
    }

    public void setLegalRepName(String legalRepName) {
        this.legalRepName = legalRepName;
    }

    public String getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(String objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

}
