/*
 * Holds a personal verification record as a mutable bean that can pass between Android components
 * as a Parcel. Callers fill it through the setters. writeToParcel flattens the 23 fields in one
 * fixed order, and the CREATOR hands a received Parcel to the protected constructor, which reads
 * them back in that same order. That shared order is the only link between writer and reader, so
 * adding, removing or moving a field means editing both lists together. Until set, the strings are
 * null and the flag is false, and null strings pass through the parcel as null.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InjaSavePersonVerifyRequest implements Parcelable {
    private String verifyToken;
    private String idType;
    private String personalAuthFlowId;
    private String idTypeMeaning;
    private String authStatus;
    private String authStatusMeaning;
    private String reverseAttachmentUrl;
    private String commentContent;
    private String authTypeMeaning;
    private String invalidDate;
    private String authWay;
    private String realName;
    private String facePrintUrl;
    private String obverseAttachmentUrl;
    private String personalBasicId;
    private String tenantId;
    private String authType;
    private String issueDate;
    /**
     * This is the one primitive field. It crosses the parcel as a single byte rather than a
     * string, so it can never be null and reads back as false when it was never set.
     */
    private boolean appAuthResult;
    private String idNum;
    private String authWayMeaning;
    private String objectVersionNumber;
    private String _token;

    /**
     * Leaves every string null and appAuthResult false, ready to be filled through the setters.
     */
    public InjaSavePersonVerifyRequest() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read takes the next value,
     * so this sequence must match the writes exactly. For example, swapping the idType and
     * personalAuthFlowId reads would put the flow id into idType and the id type into
     * personalAuthFlowId.
     */
    protected InjaSavePersonVerifyRequest(Parcel in) {
        verifyToken = in.readString();
        idType = in.readString();
        personalAuthFlowId = in.readString();
        idTypeMeaning = in.readString();
        authStatus = in.readString();
        authStatusMeaning = in.readString();
        reverseAttachmentUrl = in.readString();
        commentContent = in.readString();
        authTypeMeaning = in.readString();
        invalidDate = in.readString();
        authWay = in.readString();
        realName = in.readString();
        facePrintUrl = in.readString();
        obverseAttachmentUrl = in.readString();
        personalBasicId = in.readString();
        tenantId = in.readString();
        authType = in.readString();
        issueDate = in.readString();
        // Decodes the flag byte. The writer stores 1 for true and 0 for false, and any non-zero
        // byte counts as true.
        appAuthResult = in.readByte() != 0;
        idNum = in.readString();
        authWayMeaning = in.readString();
        objectVersionNumber = in.readString();
        _token = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(verifyToken);
        dest.writeString(idType);
        dest.writeString(personalAuthFlowId);
        dest.writeString(idTypeMeaning);
        dest.writeString(authStatus);
        dest.writeString(authStatusMeaning);
        dest.writeString(reverseAttachmentUrl);
        dest.writeString(commentContent);
        dest.writeString(authTypeMeaning);
        dest.writeString(invalidDate);
        dest.writeString(authWay);
        dest.writeString(realName);
        dest.writeString(facePrintUrl);
        dest.writeString(obverseAttachmentUrl);
        dest.writeString(personalBasicId);
        dest.writeString(tenantId);
        dest.writeString(authType);
        dest.writeString(issueDate);
        // Stored as one byte, 1 for true and 0 for false, which matches the != 0 test in the
        // constructor.
        dest.writeByte((byte) (appAuthResult ? 1 : 0));
        dest.writeString(idNum);
        dest.writeString(authWayMeaning);
        dest.writeString(objectVersionNumber);
        dest.writeString(_token);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors; it holds only strings and one byte.
        return 0;
    }

    /**
     * Android finds this field by name when it recreates instances from a Parcel, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<InjaSavePersonVerifyRequest> CREATOR = new Creator<InjaSavePersonVerifyRequest>() {
        @Override
        public InjaSavePersonVerifyRequest createFromParcel(Parcel in) {
            return new InjaSavePersonVerifyRequest(in);
        }

        @Override
        public InjaSavePersonVerifyRequest[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; it is used when an
            // array of these objects is unparcelled.
            return new InjaSavePersonVerifyRequest[size];
        }
    };

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getPersonalAuthFlowId() {
        return personalAuthFlowId;
    }

    public void setPersonalAuthFlowId(String personalAuthFlowId) {
        this.personalAuthFlowId = personalAuthFlowId;
    }

    public String getIdTypeMeaning() {
        return idTypeMeaning;
    }

    public void setIdTypeMeaning(String idTypeMeaning) {
        this.idTypeMeaning = idTypeMeaning;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getAuthStatusMeaning() {
        return authStatusMeaning;
    }

    public void setAuthStatusMeaning(String authStatusMeaning) {
        this.authStatusMeaning = authStatusMeaning;
    }

    public String getReverseAttachmentUrl() {
        return reverseAttachmentUrl;
    }

    public void setReverseAttachmentUrl(String reverseAttachmentUrl) {
        this.reverseAttachmentUrl = reverseAttachmentUrl;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getAuthTypeMeaning() {
        return authTypeMeaning;
    }

    public void setAuthTypeMeaning(String authTypeMeaning) {
        this.authTypeMeaning = authTypeMeaning;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    public String getAuthWay() {
        return authWay;
    }

    public void setAuthWay(String authWay) {
        this.authWay = authWay;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getFacePrintUrl() {
        return facePrintUrl;
    }

    public void setFacePrintUrl(String facePrintUrl) {
        this.facePrintUrl = facePrintUrl;
    }

    public String getObverseAttachmentUrl() {
        return obverseAttachmentUrl;
    }

    public void setObverseAttachmentUrl(String obverseAttachmentUrl) {
        this.obverseAttachmentUrl = obverseAttachmentUrl;
    }

    public String getPersonalBasicId() {
        return personalBasicId;
    }

    public void setPersonalBasicId(String personalBasicId) {
        this.personalBasicId = personalBasicId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    /**
     * Uses the is prefix, unlike the other getters, because the field is a primitive boolean.
     */
    public boolean isAppAuthResult() {
        return appAuthResult;
    }

    public void setAppAuthResult(boolean appAuthResult) {
        this.appAuthResult = appAuthResult;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getAuthWayMeaning() {
        return authWayMeaning;
    }

    public void setAuthWayMeaning(String authWayMeaning) {
        this.authWayMeaning = authWayMeaning;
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
}
