/*
 * Holds nine String fields and makes them Parcelable, so an instance can be written to and rebuilt
 * from an Android Parcel. writeToParcel writes the fields in declaration order. The protected
 * Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * order. Unlike the neighbouring response beans, it does not extend Response.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InjaQccRequest implements Parcelable {

    private String entReqId;
    private String classificationCode;
    private String certificateType;
    private String credentialsPictureUrl;
    private String unifiedSocialCode;
    private String enterpriseCode;
    private String enterpriseName;
    private String legalRepName;
    /**
     * Kept as a String like the rest, so it travels through the parcel as text and is never
     * compared numerically here.
     */
    private String objectVersionNumber;

    public InjaQccRequest() {
    }


    /**
     * The read order must match writeToParcel field for field. Because all nine values are
     * Strings, a mismatch raises no error but silently stores values in the wrong fields. For
     * example, swapping the first two reads would put the entReqId text into classificationCode.
     */
    protected InjaQccRequest(Parcel in) {
        entReqId = in.readString();
        classificationCode = in.readString();
        certificateType = in.readString();
        credentialsPictureUrl = in.readString();
        unifiedSocialCode = in.readString();
        enterpriseCode = in.readString();
        enterpriseName = in.readString();
        legalRepName = in.readString();
        objectVersionNumber = in.readString();
    }

    /**
     * Must stay public, static, final and named CREATOR, because Android's Parcelable mechanism
     * looks it up by that name to rebuild instances.
     */
    public static final Creator<InjaQccRequest> CREATOR = new Creator<InjaQccRequest>() {
        @Override
        public InjaQccRequest createFromParcel(Parcel in) {
            return new InjaQccRequest(in);
        }

        @Override
        public InjaQccRequest[] newArray(int size) {
            return new InjaQccRequest[size];
        }
    };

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

    @Override
    public int describeContents() {
        // 0 means none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are allowed here: writeString records the null, and readString returns null
        // for that slot.
        dest.writeString(entReqId);
        dest.writeString(classificationCode);
        dest.writeString(certificateType);
        dest.writeString(credentialsPictureUrl);
        dest.writeString(unifiedSocialCode);
        dest.writeString(enterpriseCode);
        dest.writeString(enterpriseName);
        dest.writeString(legalRepName);
        dest.writeString(objectVersionNumber);
    }
}
