/*
 * Holds the enterprise record and status strings returned for an enterprise change verification
 * flow, on top of whatever the Response base class provides. It is a plain bean with eight String
 * fields and matching getters and setters. Nothing is parcelable or computed.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class InjaChangeVerifyFlowResponse extends Response {

    /**
     * Identifiers such as enterpriseBasicId and entReqId are Strings, not numbers, so leading
     * zeros or non-digit characters are kept unchanged.
     */
    private String enterpriseBasicId;
    private String unifiedSocialCode;
    private String enterpriseNum;
    private String enterpriseName;
    private String shortName;
    private String entReqId;
    /**
     * Both status fields are kept as raw strings. This class neither checks them nor maps them to
     * constants, so comparisons must match the exact text received.
     */
    private String enterpriseStatus;
    private String changeWorkflowStatus;

    public String getEnterpriseBasicId() {
        return enterpriseBasicId;
    }

    public void setEnterpriseBasicId(String enterpriseBasicId) {
        this.enterpriseBasicId = enterpriseBasicId;
    }

    public String getUnifiedSocialCode() {
        return unifiedSocialCode;
    }

    public void setUnifiedSocialCode(String unifiedSocialCode) {
        this.unifiedSocialCode = unifiedSocialCode;
    }

    public String getEnterpriseNum() {
        return enterpriseNum;
    }

    public void setEnterpriseNum(String enterpriseNum) {
        this.enterpriseNum = enterpriseNum;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getEntReqId() {
        return entReqId;
    }

    public void setEntReqId(String entReqId) {
        this.entReqId = entReqId;
    }

    public String getEnterpriseStatus() {
        return enterpriseStatus;
    }

    public void setEnterpriseStatus(String enterpriseStatus) {
        this.enterpriseStatus = enterpriseStatus;
    }

    public String getChangeWorkflowStatus() {
        return changeWorkflowStatus;
    }

    public void setChangeWorkflowStatus(String changeWorkflowStatus) {
        this.changeWorkflowStatus = changeWorkflowStatus;
    }
}
