/*
 * Extends Response with details of an uploaded file: its url, type and name, plus the document
 * type, number and expiry date, and three OCR strings (ocrStatus, ocrCertifiedStatus and
 * ocrCertifiedName). All nine fields are strings with getters only, so statuses and dates stay
 * unparsed in this class.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class InjaUploadFileResponse extends Response {
    private String fileUrl;
    private String fileType;
    private String fileName;
    private String documentType;
    private String ocrStatus;
    /**
     * A plain string; callers that compare expiry dates must parse it themselves.
     */
    private String fileExpiryDate;
    private String documentNum;
    private String ocrCertifiedStatus;
    private String ocrCertifiedName;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getOcrStatus() {
        return ocrStatus;
    }

    public String getFileExpiryDate() {
        return fileExpiryDate;
    }

    public String getDocumentNum() {
        return documentNum;
    }

    public String getOcrCertifiedStatus() {
        return ocrCertifiedStatus;
    }

    public String getOcrCertifiedName() {
        return ocrCertifiedName;
    }
}
