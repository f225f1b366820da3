/*
 * Holds a personal verification record together with its creation date, last-update date and
 * version number. As a Response subtype it can stand wherever that type is expected, and it can
 * also pass between Android components as a Parcel. The protected constructor and writeToParcel
 * share one fixed order of 25 string fields, and the CREATOR joins them when a Parcel is read.
 * Only the fields declared in this class go into the parcel.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennomex.baselibrary.dto.Response;

public class InjaSavePersonVerifyResponse extends Response implements Parcelable {
    /**
     * The dates are plain strings; nothing here parses them or checks their format.
     */
    private String creationDate;
    private String lastUpdateDate;
    private String objectVersionNumber;
    private String authWayMeaning;
    private String authTypeMeaning;
    private String idTypeMeaning;
    private String authStatusMeaning;
    private String facePrintUrl;
    private String verifyToken;
    /**
     * In the request bean this flag is a boolean parcelled as a byte. Here it is a String and goes
     * through writeString like the other fields, so its value, including null, is kept as given.
     */
    private String appAuthResult;
    private String personalAuthFlowId;
    private String personalBasicId;
    private String authWay;
    private String authType;
    private String realName;
    private String idType;
    private String idNum;
    private String obverseAttachmentUrl;
    private String reverseAttachmentUrl;
    private String issueDate;
    private String invalidDate;
    private String authStatus;
    private String commentContent;
    private String tenantId;
    private String _token;

    /**
     * Zero means the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Leaves all 25 fields null; values arrive through the setters.
     */
    public InjaSavePersonVerifyResponse() {
    }

    /**
     * Reads the 25 strings in the order writeToParcel writes them, from creationDate first to
     * _token last. Any mismatch shifts every later value into the wrong field. For example,
     * dropping the lastUpdateDate read would leave objectVersionNumber holding the update date.
     */
    protected InjaSavePersonVerifyResponse(Parcel in) {
        creationDate = in.readString();
        lastUpdateDate = in.readString();
        objectVersionNumber = in.readString();
        authWayMeaning = in.readString();
        authTypeMeaning = in.readString();
        idTypeMeaning = in.readString();
        authStatusMeaning = in.readString();
        facePrintUrl = in.readString();
        verifyToken = in.readString();
        // Read as a string, to match the writeString call used for this field.
        appAuthResult = in.readString();
        personalAuthFlowId = in.readString();
        personalBasicId = in.readString();
        authWay = in.readString();
        authType = in.readString();
        realName = in.readString();
        idType = in.readString();
        idNum = in.readString();
        obverseAttachmentUrl = in.readString();
        reverseAttachmentUrl = in.readString();
        issueDate = in.readString();
        invalidDate = in.readString();
        authStatus = in.readString();
        commentContent = in.readString();
        tenantId = in.readString();
        _token = in.readString();
    }

    /**
     * Android looks this field up by name to rebuild instances from a Parcel, so its name and its
     * public static final modifiers must stay as they are.
     */
    public static final Creator<InjaSavePersonVerifyResponse> CREATOR = new Creator<InjaSavePersonVerifyResponse>() {
        @Override
        public InjaSavePersonVerifyResponse createFromParcel(Parcel in) {
            return new InjaSavePersonVerifyResponse(in);
        }

        @Override
        public InjaSavePersonVerifyResponse[] newArray(int size) {
            // Gives an array of the requested size with every slot null.
            return new InjaSavePersonVerifyResponse[size];
        }
    };


    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(String objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    public String getAuthWayMeaning() {
        return authWayMeaning;
    }

    public void setAuthWayMeaning(String authWayMeaning) {
        this.authWayMeaning = authWayMeaning;
    }

    public String getAuthTypeMeaning() {
        return authTypeMeaning;
    }

    public void setAuthTypeMeaning(String authTypeMeaning) {
        this.authTypeMeaning = authTypeMeaning;
    }

    public String getIdTypeMeaning() {
        return idTypeMeaning;
    }

    public void setIdTypeMeaning(String idTypeMeaning) {
        this.idTypeMeaning = idTypeMeaning;
    }

    public String getAuthStatusMeaning() {
        return authStatusMeaning;
    }

    public void setAuthStatusMeaning(String authStatusMeaning) {
        this.authStatusMeaning = authStatusMeaning;
    }

    public String getFacePrintUrl() {
        return facePrintUrl;
    }

    public void setFacePrintUrl(String facePrintUrl) {
        this.facePrintUrl = facePrintUrl;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public void setVerifyToken(String verifyToken) {
        this.verifyToken = verifyToken;
    }

    /**
     * Returns the flag as text, which may be null; a caller that needs a boolean has to interpret
     * the string itself.
     */
    public String getAppAuthResult() {
        return appAuthResult;
    }

    public void setAppAuthResult(String appAuthResult) {
        this.appAuthResult = appAuthResult;
    }

    public String getPersonalAuthFlowId() {
        return personalAuthFlowId;
    }

    public void setPersonalAuthFlowId(String personalAuthFlowId) {
        this.personalAuthFlowId = personalAuthFlowId;
    }

    public String getPersonalBasicId() {
        return personalBasicId;
    }

    public void setPersonalBasicId(String personalBasicId) {
        this.personalBasicId = personalBasicId;
    }

    public String getAuthWay() {
        return authWay;
    }

    public void setAuthWay(String authWay) {
        this.authWay = authWay;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getObverseAttachmentUrl() {
        return obverseAttachmentUrl;
    }

    public void setObverseAttachmentUrl(String obverseAttachmentUrl) {
        this.obverseAttachmentUrl = obverseAttachmentUrl;
    }

    public String getReverseAttachmentUrl() {
        return reverseAttachmentUrl;
    }

    public void setReverseAttachmentUrl(String reverseAttachmentUrl) {
        this.reverseAttachmentUrl = reverseAttachmentUrl;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String get_token() {
        return _token;
    }

    public void set_token(String _token) {
        this._token = _token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(creationDate);
        dest.writeString(lastUpdateDate);
        dest.writeString(objectVersionNumber);
        dest.writeString(authWayMeaning);
        dest.writeString(authTypeMeaning);
        dest.writeString(idTypeMeaning);
        dest.writeString(authStatusMeaning);
        dest.writeString(facePrintUrl);
        dest.writeString(verifyToken);
        dest.writeString(appAuthResult);
        dest.writeString(personalAuthFlowId);
        dest.writeString(personalBasicId);
        dest.writeString(authWay);
        dest.writeString(authType);
        dest.writeString(realName);
        dest.writeString(idType);
        dest.writeString(idNum);
        dest.writeString(obverseAttachmentUrl);
        dest.writeString(reverseAttachmentUrl);
        dest.writeString(issueDate);
        dest.writeString(invalidDate);
        dest.writeString(authStatus);
        dest.writeString(commentContent);
        dest.writeString(tenantId);
        // _token is written last, so a field added after it must also be read after it in the
        // constructor.
        dest.writeString(_token);
    }
}
