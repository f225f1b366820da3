/*
 * Holds the fields for updating an existing bank account record and passes them between Android
 * components as a Parcelable. Besides the bank details it carries objectVersionNumber, _token,
 * bankAcctId, personalId and tenantId, which InjaBankCardInfoRequest does not have. writeToParcel,
 * the protected Parcel constructor behind CREATOR, and readFromParcel all walk the fifteen fields
 * in one shared order, so the three must change together. Unset String fields travel as null and
 * unset int fields as 0.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InjaBankCardInfoUpdateRequest implements Parcelable {

    /**
     * Numeric identifiers are primitive ints, so an absent value cannot be told apart from 0, both
     * in memory and after parceling.
     */
    private int objectVersionNumber;
    private String _token;
    private int bankAcctId;
    private int personalId;
    private String bankName;
    private String bankCode;
    private String bankBranchNum;
    private String bankBranchName;
    private String bankAccountName;
    private String bankAccountNum;
    private String remark;
    /**
     * Unlike InjaBankCardInfoRequest, enabledFlag has no initial 1 here, so a freshly built
     * instance carries enabledFlag 0 until setEnabledFlag is called.
     */
    private int enabledFlag;
    private int masterFlag;
    private int tenantId;
    private String enterpriseBasicId;

    public int getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(int objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    /**
     * _token is stored and parceled as-is. This class never reads or checks it.
     */
    public String get_token() {
        return _token;
    }

    public void set_token(String _token) {
        this._token = _token;
    }

    public int getBankAcctId() {
        return bankAcctId;
    }

    public void setBankAcctId(int bankAcctId) {
        this.bankAcctId = bankAcctId;
    }

    public int getPersonalId() {
        return personalId;
    }

    public void setPersonalId(int personalId) {
        this.personalId = personalId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankBranchNum() {
        return bankBranchNum;
    }

    public void setBankBranchNum(String bankBranchNum) {
        this.bankBranchNum = bankBranchNum;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBankAccountNum() {
        return bankAccountNum;
    }

    public void setBankAccountNum(String bankAccountNum) {
        this.bankAccountNum = bankAccountNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public int getMasterFlag() {
        return masterFlag;
    }

    public void setMasterFlag(int masterFlag) {
        this.masterFlag = masterFlag;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getEnterpriseBasicId() {
        return enterpriseBasicId;
    }

    public void setEnterpriseBasicId(String enterpriseBasicId) {
        this.enterpriseBasicId = enterpriseBasicId;
    }

    @Override
    public int describeContents() {
        // Returns 0: only strings and ints are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is objectVersionNumber, _token, bankAcctId and personalId, then seven
        // strings from bankName to remark, then enabledFlag, masterFlag, tenantId and
        // enterpriseBasicId. bankName comes before bankCode here, which differs from
        // InjaBankCardInfoRequest, and the first slot is an int rather than a string. Reading one
        // class's parcel with the other's creator misaligns every field.
        dest.writeInt(this.objectVersionNumber);
        dest.writeString(this._token);
        dest.writeInt(this.bankAcctId);
        dest.writeInt(this.personalId);
        dest.writeString(this.bankName);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankBranchNum);
        dest.writeString(this.bankBranchName);
        dest.writeString(this.bankAccountName);
        dest.writeString(this.bankAccountNum);
        dest.writeString(this.remark);
        dest.writeInt(this.enabledFlag);
        dest.writeInt(this.masterFlag);
        dest.writeInt(this.tenantId);
        dest.writeString(this.enterpriseBasicId);
    }

    /**
     * Overwrites all fifteen fields of this instance, reading each slot in the same order and with
     * the same type as writeToParcel wrote it.
     */
    public void readFromParcel(Parcel source) {
        this.objectVersionNumber = source.readInt();
        this._token = source.readString();
        this.bankAcctId = source.readInt();
        this.personalId = source.readInt();
        this.bankName = source.readString();
        this.bankCode = source.readString();
        this.bankBranchNum = source.readString();
        this.bankBranchName = source.readString();
        this.bankAccountName = source.readString();
        this.bankAccountNum = source.readString();
        this.remark = source.readString();
        this.enabledFlag = source.readInt();
        this.masterFlag = source.readInt();
        this.tenantId = source.readInt();
        this.enterpriseBasicId = source.readString();
    }

    /**
     * Leaves every field at its Java default: null strings and 0 ints.
     */
    public InjaBankCardInfoUpdateRequest() {
    }

    /**
     * Mirrors readFromParcel for a new object. CREATOR calls it when Android unmarshals the
     * parcel.
     */
    protected InjaBankCardInfoUpdateRequest(Parcel in) {
        this.objectVersionNumber = in.readInt();
        this._token = in.readString();
        this.bankAcctId = in.readInt();
        this.personalId = in.readInt();
        this.bankName = in.readString();
        this.bankCode = in.readString();
        this.bankBranchNum = in.readString();
        this.bankBranchName = in.readString();
        this.bankAccountName = in.readString();
        this.bankAccountNum = in.readString();
        this.remark = in.readString();
        this.enabledFlag = in.readInt();
        this.masterFlag = in.readInt();
        this.tenantId = in.readInt();
        this.enterpriseBasicId = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor. newArray returns an array of nulls
     * of the given size.
     */
    public static final Parcelable.Creator<InjaBankCardInfoUpdateRequest> CREATOR = new Parcelable.Creator<InjaBankCardInfoUpdateRequest>() {
        @Override
        public InjaBankCardInfoUpdateRequest createFromParcel(Parcel source) {
            return new InjaBankCardInfoUpdateRequest(source);
        }

        @Override
        public InjaBankCardInfoUpdateRequest[] newArray(int size) {
            return new InjaBankCardInfoUpdateRequest[size];
        }
    };
}
