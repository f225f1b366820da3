/*
 * Extends InjaSaveInvoiceTitleRequest with record metadata, identifiers, two integer flags and a
 * company marker, and implements Parcelable so the whole object can be written to and rebuilt from
 * an Android Parcel. writeToParcel first lets the superclass write its part, then appends this
 * class's fields. The Parcel constructor mirrors that: it calls super(in), then reads the same
 * fields in the same order. CREATOR hands unparcelling to that constructor, while readFromParcel
 * restores only this class's own fields.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceTitle extends InjaSaveInvoiceTitleRequest implements Parcelable {
    private String creationDate;
    private String createdBy;
    private String lastUpdateDate;
    private String lastUpdatedBy;
    private String objectVersionNumber;
    private String _token;
    private String personalInvoiceId;
    private String personalBasicId;
    private String tenantId;
    private String entInvoiceId;
    private String enterpriseBasicId;
    private int enabledFlag;
    private int delFlag;
    /**
     * isCompany is exposed through isCompany() and setCompany(), and it is stored in the parcel as
     * one byte.
     */
    private boolean isCompany;

    /**
     * Leaves every field at its default: strings null, the int flags 0 and isCompany false.
     */
    public InvoiceTitle() {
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

    public String getPersonalInvoiceId() {
        return personalInvoiceId;
    }

    public void setPersonalInvoiceId(String personalInvoiceId) {
        this.personalInvoiceId = personalInvoiceId;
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

    public String getEntInvoiceId() {
        return entInvoiceId;
    }

    public void setEntInvoiceId(String entInvoiceId) {
        this.entInvoiceId = entInvoiceId;
    }

    public String getEnterpriseBasicId() {
        return enterpriseBasicId;
    }

    public void setEnterpriseBasicId(String enterpriseBasicId) {
        this.enterpriseBasicId = enterpriseBasicId;
    }


    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public boolean isCompany() {
        return isCompany;
    }

    /**
     * The parameter is named company, so the bare assignment targets the field isCompany without
     * needing this.
     */
    public void setCompany(boolean company) {
        isCompany = company;
    }

    /**
     * The order of writes here defines the parcel format. Parcel stores values by position, not by
     * name, so the Parcel constructor must read them in exactly this sequence. Adding or
     * reordering a field here without the same change there shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first, which is why the Parcel constructor calls super(in)
        // before its own reads.
        super.writeToParcel(dest, flags);
        dest.writeString(this.creationDate);
        dest.writeString(this.createdBy);
        dest.writeString(this.lastUpdateDate);
        dest.writeString(this.lastUpdatedBy);
        dest.writeString(this.objectVersionNumber);
        dest.writeString(this._token);
        dest.writeString(this.personalInvoiceId);
        dest.writeString(this.personalBasicId);
        dest.writeString(this.tenantId);
        dest.writeString(this.entInvoiceId);
        dest.writeString(this.enterpriseBasicId);
        dest.writeInt(this.enabledFlag);
        dest.writeInt(this.delFlag);
        // The flag is packed as a byte: true writes 1 and false writes 0.
        dest.writeByte(this.isCompany ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads this class's fields in the order writeToParcel writes them but does not read
     * superclass data, so the source must already be positioned just past the superclass part.
     */
    public void readFromParcel(Parcel source) {
        this.creationDate = source.readString();
        this.createdBy = source.readString();
        this.lastUpdateDate = source.readString();
        this.lastUpdatedBy = source.readString();
        this.objectVersionNumber = source.readString();
        this._token = source.readString();
        this.personalInvoiceId = source.readString();
        this.personalBasicId = source.readString();
        this.tenantId = source.readString();
        this.entInvoiceId = source.readString();
        this.enterpriseBasicId = source.readString();
        this.enabledFlag = source.readInt();
        this.delFlag = source.readInt();
        // Any non-zero byte counts as true, so with the values written above, 1 gives true and 0
        // gives false.
        this.isCompany = source.readByte() != 0;
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel; super(in) reads the superclass
     * part first so that the following reads line up with the fields written after it.
     */
    protected InvoiceTitle(Parcel in) {
        super(in);
        this.creationDate = in.readString();
        this.createdBy = in.readString();
        this.lastUpdateDate = in.readString();
        this.lastUpdatedBy = in.readString();
        this.objectVersionNumber = in.readString();
        this._token = in.readString();
        this.personalInvoiceId = in.readString();
        this.personalBasicId = in.readString();
        this.tenantId = in.readString();
        this.entInvoiceId = in.readString();
        this.enterpriseBasicId = in.readString();
        this.enabledFlag = in.readInt();
        this.delFlag = in.readInt();
        this.isCompany = in.readByte() != 0;
    }


    /**
     * Returning 0 declares that the parcelled content holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework looks up this public static CREATOR field to unparcel instances, and
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<InvoiceTitle> CREATOR = new Creator<InvoiceTitle>() {
        @Override
        public InvoiceTitle createFromParcel(Parcel source) {
            return new InvoiceTitle(source);
        }

        @Override
        public InvoiceTitle[] newArray(int size) {
            return new InvoiceTitle[size];
        }
    };
}
