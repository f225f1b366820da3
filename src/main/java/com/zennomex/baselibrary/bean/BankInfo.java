/*
 * Carries one bank account record as a Response subtype and moves it between Android components as
 * a Parcelable. The Parcel constructor and readFromParcel both read the twenty fields in exactly
 * the order writeToParcel writes them, so the three must change together: a field added or moved
 * in only one of them shifts every later read onto the wrong value or type. CREATOR is the entry
 * point the platform uses to rebuild instances from a Parcel.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennomex.baselibrary.dto.Response;

public class BankInfo extends Response implements Parcelable {

    /**
     * The audit dates and user fields are held as raw strings; no date parsing happens here, so
     * their format is whatever the sender supplied.
     */
    private String creationDate;
    private String createdBy;
    private String lastUpdateDate;
    private String lastUpdatedBy;
    /**
     * An int, so it is parceled with writeInt, and it stays 0 after the no-argument constructor.
     */
    private int objectVersionNumber;
    /**
     * Parceled like the other strings, sitting between objectVersionNumber and bankAcctId in the
     * write order.
     */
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
     * enabledFlag and masterFlag are plain ints with no range checks here; this class never
     * interprets their values.
     */
    private int enabledFlag;
    private int masterFlag;
    private int tenantId;
    /**
     * False after the no-argument constructor; the Parcel constructor overwrites it from a single
     * byte.
     */
    private boolean showBankCard = false;
    /**
     * Unlike bankAcctId, personalId and tenantId, which are ints, this id is a String, and it is
     * the last value in the Parcel layout.
     */
    private String enterpriseBasicId;

    /**
     * Leaves every field at its Java default (null strings, zero ints, false) so that setters can
     * fill it in.
     */
    public BankInfo() {

    }

    /**
     * Rebuilds an instance from a Parcel positioned at data written by writeToParcel; the reads
     * are positional, so their order here is the layout.
     */
    protected BankInfo(Parcel in) {
        creationDate = in.readString();
        createdBy = in.readString();
        lastUpdateDate = in.readString();
        lastUpdatedBy = in.readString();
        objectVersionNumber = in.readInt();
        _token = in.readString();
        bankAcctId = in.readInt();
        personalId = in.readInt();
        bankName = in.readString();
        bankCode = in.readString();
        bankBranchNum = in.readString();
        bankBranchName = in.readString();
        bankAccountName = in.readString();
        bankAccountNum = in.readString();
        remark = in.readString();
        enabledFlag = in.readInt();
        masterFlag = in.readInt();
        tenantId = in.readInt();
        // Any nonzero byte counts as true, which matches the 1 or 0 that writeToParcel emits.
        showBankCard = in.readByte() != 0;
        enterpriseBasicId = in.readString();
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

    public int getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(int objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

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

    public boolean isShowBankCard() {
        return showBankCard;
    }

    public void setShowBankCard(boolean showBankCard) {
        this.showBankCard = showBankCard;
    }

    public String getEnterpriseBasicId() {
        return enterpriseBasicId;
    }

    public void setEnterpriseBasicId(String enterpriseBasicId) {
        this.enterpriseBasicId = enterpriseBasicId;
    }


    /**
     * Used by the platform to unparcel BankInfo: createFromParcel delegates to the protected
     * Parcel constructor, and newArray returns a null-filled array of the requested size.
     */
    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel in) {
            return new BankInfo(in);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };

    /**
     * Writes the fields in the fixed order that the Parcel constructor and readFromParcel expect,
     * and ignores flags; null strings go through Parcel.writeString and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.creationDate);
        dest.writeString(this.createdBy);
        dest.writeString(this.lastUpdateDate);
        dest.writeString(this.lastUpdatedBy);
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
        // The boolean is encoded as one byte, with true written as 1 and false as 0.
        dest.writeByte((byte) (showBankCard ? 1 : 0));
        dest.writeString(this.enterpriseBasicId);
    }

    /**
     * Refills this existing instance from a Parcel in the same sequence as the Parcel constructor
     * rather than creating a new object; it must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel source){
        creationDate = source.readString();
        createdBy = source.readString();
        lastUpdateDate = source.readString();
        lastUpdatedBy = source.readString();
        objectVersionNumber = source.readInt();
        _token = source.readString();
        bankAcctId = source.readInt();
        personalId = source.readInt();
        bankName = source.readString();
        bankCode = source.readString();
        bankBranchNum = source.readString();
        bankBranchName = source.readString();
        bankAccountName = source.readString();
        bankAccountNum = source.readString();
        remark = source.readString();
        enabledFlag = source.readInt();
        masterFlag = source.readInt();
        tenantId = source.readInt();
        showBankCard = source.readByte() != 0;
        enterpriseBasicId = source.readString();
    }

    /**
     * Returns 0 because none of the written values are special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
