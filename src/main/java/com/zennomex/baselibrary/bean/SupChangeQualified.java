/*
 * Holds one qualification file record (ids, file storage details, OCR results and audit strings)
 * as a mutable bean that Android can pass between components through a Parcel. writeToParcel
 * flattens the fields in a fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence. The two must stay in lockstep because a Parcel carries no
 * field names. Nullable boxed numbers travel as a presence byte followed by the value, while
 * strings rely on Parcel's own null handling. The shorter constructors fill only a few file fields
 * and leave the rest null or zero.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SupChangeQualified implements Parcelable {

    /**
     * The five Long ids and basicDataFlag are boxed so they can be null. The parcel code marks
     * each with a presence byte instead of sending a placeholder number.
     */
    private Long changeQualifiedId;
    private Long changeReqId;
    private Long supplierBasicId;
    private Long supplierQualifiedId;
    private Long fileId;
    private String fileKey;
    private String fileUrl;
    private String fileType;
    private String fileName;
    private String attachmentUuid;
    private String fileExpiryDate;
    private String documentNum;
    private String ocrCertifiedStatus;
    private String ocrCertifiedMsg;
    private String remarks;
    private Integer basicDataFlag;
    private String documentType;
    private String sourceCode;
    private String sourceKey;
    private String ocrStatus;
    private String documentTypeMeaning;
    private String ocrExpiryWord;
    private String creationDate;
    private String createdBy;
    private String lastUpdateDate;
    private String lastUpdatedBy;
    private String objectVersionNumber;
    private String _token;
    /**
     * delFlag and orderSeq are primitives, so they default to 0 and are parcelled with a bare int
     * and no presence byte.
     */
    private int delFlag;
    /**
     * Declared after delFlag but parcelled right after ocrExpiryWord: the order on the wire
     * follows writeToParcel, not this field list.
     */
    private String ocrCertifiedName;
    private String bucketName;
    private int orderSeq;
    private String realName;
    private String fileSize;
    private String loginName;


    /**
     * Rebuilds an instance by reading exactly the sequence writeToParcel produced. Adding,
     * removing or reordering a field here without the matching change there shifts every later
     * read onto the wrong bytes.
     */
    protected SupChangeQualified(Parcel in) {
        // A 0 byte means the writer had null and sent no long, so nothing more is read for this
        // field. Any other byte is followed by the long value.
        if (in.readByte() == 0) {
            changeQualifiedId = null;
        } else {
            changeQualifiedId = in.readLong();
        }
        if (in.readByte() == 0) {
            changeReqId = null;
        } else {
            changeReqId = in.readLong();
        }
        if (in.readByte() == 0) {
            supplierBasicId = null;
        } else {
            supplierBasicId = in.readLong();
        }
        if (in.readByte() == 0) {
            supplierQualifiedId = null;
        } else {
            supplierQualifiedId = in.readLong();
        }
        if (in.readByte() == 0) {
            fileId = null;
        } else {
            fileId = in.readLong();
        }
        fileKey = in.readString();
        fileUrl = in.readString();
        fileType = in.readString();
        fileName = in.readString();
        attachmentUuid = in.readString();
        fileExpiryDate = in.readString();
        documentNum = in.readString();
        ocrCertifiedStatus = in.readString();
        ocrCertifiedMsg = in.readString();
        remarks = in.readString();
        // basicDataFlag uses the same presence byte but an int payload, so it must be read with
        // readInt to stay aligned.
        if (in.readByte() == 0) {
            basicDataFlag = null;
        } else {
            basicDataFlag = in.readInt();
        }
        documentType = in.readString();
        sourceCode = in.readString();
        sourceKey = in.readString();
        ocrStatus = in.readString();
        documentTypeMeaning = in.readString();
        ocrExpiryWord = in.readString();
        // Read here, between ocrExpiryWord and creationDate, to match its write position rather
        // than its declaration position.
        ocrCertifiedName = in.readString();
        creationDate = in.readString();
        createdBy = in.readString();
        lastUpdateDate = in.readString();
        lastUpdatedBy = in.readString();
        objectVersionNumber = in.readString();
        _token = in.readString();
        // No presence byte precedes delFlag or orderSeq; each is a plain int in the stream.
        delFlag = in.readInt();
        bucketName = in.readString();
        orderSeq = in.readInt();
        realName = in.readString();
        fileSize = in.readString();
        loginName = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: changeQualifiedId 42 writes byte 1 then long 42, while null writes only byte 0,
        // so the reader sees 0 and skips the long.
        if (changeQualifiedId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(changeQualifiedId);
        }
        if (changeReqId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(changeReqId);
        }
        if (supplierBasicId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(supplierBasicId);
        }
        if (supplierQualifiedId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(supplierQualifiedId);
        }
        if (fileId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(fileId);
        }
        dest.writeString(fileKey);
        dest.writeString(fileUrl);
        dest.writeString(fileType);
        dest.writeString(fileName);
        dest.writeString(attachmentUuid);
        dest.writeString(fileExpiryDate);
        dest.writeString(documentNum);
        dest.writeString(ocrCertifiedStatus);
        dest.writeString(ocrCertifiedMsg);
        dest.writeString(remarks);
        // The null check must come first because writeInt unboxes basicDataFlag and would throw a
        // NullPointerException on null.
        if (basicDataFlag == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(basicDataFlag);
        }
        dest.writeString(documentType);
        dest.writeString(sourceCode);
        dest.writeString(sourceKey);
        dest.writeString(ocrStatus);
        dest.writeString(documentTypeMeaning);
        dest.writeString(ocrExpiryWord);
        // Written here, not after delFlag where the field is declared, to keep the constructor's
        // read order.
        dest.writeString(ocrCertifiedName);
        dest.writeString(creationDate);
        dest.writeString(createdBy);
        dest.writeString(lastUpdateDate);
        dest.writeString(lastUpdatedBy);
        dest.writeString(objectVersionNumber);
        dest.writeString(_token);
        // Primitive ints are written directly; a receiver always gets a value, 0 if the field was
        // never set.
        dest.writeInt(delFlag);
        dest.writeString(bucketName);
        dest.writeInt(orderSeq);
        dest.writeString(realName);
        dest.writeString(fileSize);
        dest.writeString(loginName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel machinery looks up this static CREATOR field to rebuild instances.
     * createFromParcel delegates to the protected Parcel constructor, and newArray allocates an
     * array whose slots start as null.
     */
    public static final Creator<SupChangeQualified> CREATOR = new Creator<SupChangeQualified>() {
        @Override
        public SupChangeQualified createFromParcel(Parcel in) {
            return new SupChangeQualified(in);
        }

        @Override
        public SupChangeQualified[] newArray(int size) {
            return new SupChangeQualified[size];
        }
    };

    /**
     * Leaves every reference field null and every int 0, to be filled through the setters.
     */
    public SupChangeQualified() {
    }

    /**
     * The convenience constructors differ only in which of fileUrl, fileType, fileName,
     * attachmentUuid and documentType they set. All ids stay null, so these objects parcel them as
     * 0 presence bytes.
     */
    public SupChangeQualified(String fileUrl, String documentType) {
        this.fileUrl = fileUrl;
        this.documentType = documentType;
    }

    public SupChangeQualified(String fileUrl, String attachmentUuid, String documentType) {
        this.fileUrl = fileUrl;
        this.attachmentUuid = attachmentUuid;
        this.documentType = documentType;
    }

    public SupChangeQualified(String fileUrl, String fileType, String fileName, String attachmentUuid, String documentType) {
        this.fileUrl = fileUrl;
        this.fileType = fileType;
        this.fileName = fileName;
        this.attachmentUuid = attachmentUuid;
        this.documentType = documentType;
    }

    /**
     * Getters and setters below are plain field access with no validation. Boxed getters can
     * return null, so a caller unboxing them must check first.
     */
    public Long getChangeQualifiedId() {
        return changeQualifiedId;
    }

    public void setChangeQualifiedId(Long changeQualifiedId) {
        this.changeQualifiedId = changeQualifiedId;
    }

    public Long getChangeReqId() {
        return changeReqId;
    }

    public void setChangeReqId(Long changeReqId) {
        this.changeReqId = changeReqId;
    }

    public Long getSupplierBasicId() {
        return supplierBasicId;
    }

    public void setSupplierBasicId(Long supplierBasicId) {
        this.supplierBasicId = supplierBasicId;
    }

    public Long getSupplierQualifiedId() {
        return supplierQualifiedId;
    }

    public void setSupplierQualifiedId(Long supplierQualifiedId) {
        this.supplierQualifiedId = supplierQualifiedId;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAttachmentUuid() {
        return attachmentUuid;
    }

    public void setAttachmentUuid(String attachmentUuid) {
        this.attachmentUuid = attachmentUuid;
    }

    public String getFileExpiryDate() {
        return fileExpiryDate;
    }

    public void setFileExpiryDate(String fileExpiryDate) {
        this.fileExpiryDate = fileExpiryDate;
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

    public String getOcrCertifiedMsg() {
        return ocrCertifiedMsg;
    }

    public void setOcrCertifiedMsg(String ocrCertifiedMsg) {
        this.ocrCertifiedMsg = ocrCertifiedMsg;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Can return null; assigning it straight to an int throws a NullPointerException.
     */
    public Integer getBasicDataFlag() {
        return basicDataFlag;
    }

    public void setBasicDataFlag(Integer basicDataFlag) {
        this.basicDataFlag = basicDataFlag;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
        this.sourceCode = sourceCode;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public String getOcrStatus() {
        return ocrStatus;
    }

    public void setOcrStatus(String ocrStatus) {
        this.ocrStatus = ocrStatus;
    }

    public String getDocumentTypeMeaning() {
        return documentTypeMeaning;
    }

    public void setDocumentTypeMeaning(String documentTypeMeaning) {
        this.documentTypeMeaning = documentTypeMeaning;
    }

    public String getOcrExpiryWord() {
        return ocrExpiryWord;
    }

    public void setOcrExpiryWord(String ocrExpiryWord) {
        this.ocrExpiryWord = ocrExpiryWord;
    }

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

    /**
     * Returns 0 when delFlag was never set, since the field is a primitive.
     */
    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }


    public String getOcrCertifiedName() {
        return ocrCertifiedName;
    }

    public void setOcrCertifiedName(String ocrCertifiedName) {
        this.ocrCertifiedName = ocrCertifiedName;
    }


    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    /**
     * Returns 0 when orderSeq was never set, like delFlag.
     */
    public int getOrderSeq() {
        return orderSeq;
    }

    public void setOrderSeq(int orderSeq) {
        this.orderSeq = orderSeq;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }


}
