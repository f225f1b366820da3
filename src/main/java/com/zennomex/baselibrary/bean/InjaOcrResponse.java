/*
 * Plain holder of nine String fields, each with one getter and one setter and no other logic.
 * Unlike several neighbouring beans, it neither extends Response nor implements Parcelable.
 */
package com.zennomex.baselibrary.bean;

public class InjaOcrResponse {

    /**
     * Every field is a String, so statuses, numbers and the expiry date are stored as given.
     * Nothing here parses, trims or validates them, and a field that is never set stays null.
     */
    private String documentType;
    private String enterpriseName;
    private String fileUrl;
    private String ocrCertifiedMsg;
    private String ocrStatus;
    private String documentNum;
    private String ocrCertifiedStatus;
    private String fileExpiryDate;
    private String ocrCertifiedName;

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getOcrCertifiedMsg() {
        return ocrCertifiedMsg;
    }

    public void setOcrCertifiedMsg(String ocrCertifiedMsg) {
        this.ocrCertifiedMsg = ocrCertifiedMsg;
    }

    public String getOcrStatus() {
        return ocrStatus;
    }

    public void setOcrStatus(String ocrStatus) {
        this.ocrStatus = ocrStatus;
    }

    public String getDocumentNum() {
        return documentNum;
    }

    public void setDocumentNum(String documentNum) {
        this.documentNum = documentNum;
    }

    public String getOcrCertifiedStatus() {
        return ocrCertifiedStatus;
    }

    public void setOcrCertifiedStatus(String ocrCertifiedStatus) {
        this.ocrCertifiedStatus = ocrCertifiedStatus;
    }

    /**
     * Returns the expiry text unchanged; comparing it with a date requires parsing it first.
     */
    public String getFileExpiryDate() {
        return fileExpiryDate;
    }

    public void setFileExpiryDate(String fileExpiryDate) {
        this.fileExpiryDate = fileExpiryDate;
    }

    public String getOcrCertifiedName() {
        return ocrCertifiedName;
    }

    public void setOcrCertifiedName(String ocrCertifiedName) {
        this.ocrCertifiedName = ocrCertifiedName;
    }


}
