/*
 * A category record with supplier, parent and own category ids, a code and a description, plus
 * document type, attachment and file fields, all readable through getters only.
 */
package com.zennomex.baselibrary.bean;

public class InjaBusinessType {
    private int supplierCategoryId;
    private int parentCategoryId;
    private String categoryCode;
    private String categoryDescription;
    private String documentType;
    private String attachmentUuid;
    private String fileUrl;
    private String fileName;
    private int categoryId;

    /**
     * Leaves every field at its default, with ints at zero and strings null.
     */
    public InjaBusinessType() {
    }

    /**
     * Sets only the five category fields, so documentType, attachmentUuid, fileUrl and fileName
     * stay null. The argument order puts categoryId before categoryDescription, unlike the field
     * order.
     */
    public InjaBusinessType(int supplierCategoryId, int parentCategoryId, String categoryCode, int categoryId, String categoryDescription) {
        this.supplierCategoryId = supplierCategoryId;
        this.parentCategoryId = parentCategoryId;
        this.categoryCode = categoryCode;
        this.categoryId = categoryId;
        this.categoryDescription = categoryDescription;
    }

    public int getSupplierCategoryId() {
        return supplierCategoryId;
    }

    public int getParentCategoryId() {
        return parentCategoryId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
