/*
 * Carries the bank account fields for a card-info request and lets Android pass them between
 * components as a Parcelable. Callers fill it through the setters. writeToParcel flattens the
 * fields in a fixed order, and both the protected Parcel constructor (used by CREATOR) and
 * readFromParcel read them back in that same order. Fields left unset go out as null strings or 0
 * ints, except enabledFlag, which starts at 1.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class InjaBankCardInfoRequest implements Parcelable {

    /** 开户行名称 */
    private String bankBranchName;
    /** 银行名称 */
    private String bankName;
    /** 账号 */
    private String bankAccountNum;
    /** 账户名称 */
    private String bankAccountName;
    /** 银行分行号（联行号） */
    private String bankBranchNum;
    /** 描述 */
    private String remark;
    /** 0未设置主帐户、1设置主帐户 */
    private int masterFlag;
    /** 银行编码 */
    private String bankCode;
    /** 是否有效(1/0) */
    private int enabledFlag = 1;
    /** 企业维护ID */
    private String enterpriseBasicId;

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccountNum() {
        return bankAccountNum;
    }

    public void setBankAccountNum(String bankAccountNum) {
        this.bankAccountNum = bankAccountNum;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getBankBranchNum() {
        return bankBranchNum;
    }

    public void setBankBranchNum(String bankBranchNum) {
        this.bankBranchNum = bankBranchNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getMasterFlag() {
        return masterFlag;
    }

    public void setMasterFlag(int masterFlag) {
        this.masterFlag = masterFlag;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public int getEnabledFlag() {
        return enabledFlag;
    }

    public void setEnabledFlag(int enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    public String getEnterpriseBasicId() {
        return enterpriseBasicId;
    }

    public void setEnterpriseBasicId(String enterpriseBasicId) {
        this.enterpriseBasicId = enterpriseBasicId;
    }

    /**
     * Leaves every String field null, masterFlag at 0 and enabledFlag at its initial value 1.
     */
    public InjaBankCardInfoRequest() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor that needs special marshalling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes six strings, then masterFlag, bankCode, enabledFlag and enterpriseBasicId. The
        // readers take values by position, so inserting, removing or reordering a write here
        // without the same change in both readers shifts every later value into the wrong field or
        // the wrong type of read.
        dest.writeString(this.bankBranchName);
        dest.writeString(this.bankName);
        dest.writeString(this.bankAccountNum);
        dest.writeString(this.bankAccountName);
        dest.writeString(this.bankBranchNum);
        dest.writeString(this.remark);
        dest.writeInt(this.masterFlag);
        dest.writeString(this.bankCode);
        dest.writeInt(this.enabledFlag);
        dest.writeString(this.enterpriseBasicId);
    }

    /**
     * Refills an existing instance from a parcel in the order writeToParcel used, overwriting the
     * fields of an object the caller already holds rather than creating a new one.
     */
    public void readFromParcel(Parcel source) {
        this.bankBranchName = source.readString();
        this.bankName = source.readString();
        this.bankAccountNum = source.readString();
        this.bankAccountName = source.readString();
        this.bankBranchNum = source.readString();
        this.remark = source.readString();
        this.masterFlag = source.readInt();
        this.bankCode = source.readString();
        this.enabledFlag = source.readInt();
        this.enterpriseBasicId = source.readString();
    }

    /**
     * Used by CREATOR. Values read from the parcel replace the enabledFlag default of 1, so a
     * parceled 0 stays 0.
     */
    protected InjaBankCardInfoRequest(Parcel in) {
        this.bankBranchName = in.readString();
        this.bankName = in.readString();
        this.bankAccountNum = in.readString();
        this.bankAccountName = in.readString();
        this.bankBranchNum = in.readString();
        this.remark = in.readString();
        this.masterFlag = in.readInt();
        this.bankCode = in.readString();
        this.enabledFlag = in.readInt();
        this.enterpriseBasicId = in.readString();
    }

    /**
     * Android rebuilds instances through this. newArray only allocates a null-filled array of the
     * requested size.
     */
    public static final Parcelable.Creator<InjaBankCardInfoRequest> CREATOR = new Parcelable.Creator<InjaBankCardInfoRequest>() {
        @Override
        public InjaBankCardInfoRequest createFromParcel(Parcel source) {
            return new InjaBankCardInfoRequest(source);
        }

        @Override
        public InjaBankCardInfoRequest[] newArray(int size) {
            return new InjaBankCardInfoRequest[size];
        }
    };
}
