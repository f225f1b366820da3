/*
 * Holds twelve String fields and an int defaultFlag and makes them Parcelable. The Strings cover
 * the invoice header, tax registration, bank and billing data, and the receiveName, receiveMail,
 * receivePhone and receiveAddress fields. The class extends Response, but writeToParcel and the
 * Parcel constructor handle only the thirteen fields declared here. The two methods must agree on
 * order, and CREATOR connects the parcel back to that constructor.
 */
package com.zennomex.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennomex.baselibrary.dto.Response;

public class InjaSaveInvoiceTitleRequest extends Response implements Parcelable {

    private String invoiceHeader;
    private String taxRegistrationNum;
    private String taxRegistrationPhone;
    private String depositBank;
    /**
     * billingAddress and taxRegistrationAddr are independent fields; nothing copies one into the
     * other.
     */
    private String billingAddress;
    private String taxRegistrationAddr;
    private String receiveName;
    private String receiveMail;
    private String receivePhone;
    /**
     * An int, unlike the String defaultFlag in InjaInvoiceTitleResponse, so moving a value between
     * the two types needs an explicit conversion.
     */
    private int defaultFlag;
    private String bankAccountNum;
    private String receiveAddress;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    private String invoiceType;

    public InjaSaveInvoiceTitleRequest() {
    }


    /**
     * The reads follow writeToParcel exactly, with defaultFlag as the tenth value read by readInt.
     * Reading it with readString, or moving it, would misalign every value after it, for example
     * putting bankAccountNum's text into receiveAddress.
     */
    protected InjaSaveInvoiceTitleRequest(Parcel in) {
        invoiceHeader = in.readString();
        taxRegistrationNum = in.readString();
        taxRegistrationPhone = in.readString();
        depositBank = in.readString();
        billingAddress = in.readString();
        taxRegistrationAddr = in.readString();
        receiveName = in.readString();
        receiveMail = in.readString();
        receivePhone = in.readString();
        defaultFlag = in.readInt();
        bankAccountNum = in.readString();
        receiveAddress = in.readString();
        invoiceType = in.readString();
    }

    /**
     * Android finds this public static CREATOR by name to rebuild instances; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<InjaSaveInvoiceTitleRequest> CREATOR = new Creator<InjaSaveInvoiceTitleRequest>() {
        @Override
        public InjaSaveInvoiceTitleRequest createFromParcel(Parcel in) {
            return new InjaSaveInvoiceTitleRequest(in);
        }

        @Override
        public InjaSaveInvoiceTitleRequest[] newArray(int size) {
            return new InjaSaveInvoiceTitleRequest[size];
        }
    };

    public String getInvoiceHeader() {
        return invoiceHeader;
    }

    public void setInvoiceHeader(String invoiceHeader) {
        this.invoiceHeader = invoiceHeader;
    }

    public String getTaxRegistrationNum() {
        return taxRegistrationNum;
    }

    public void setTaxRegistrationNum(String taxRegistrationNum) {
        this.taxRegistrationNum = taxRegistrationNum;
    }

    public String getTaxRegistrationPhone() {
        return taxRegistrationPhone;
    }

    public void setTaxRegistrationPhone(String taxRegistrationPhone) {
        this.taxRegistrationPhone = taxRegistrationPhone;
    }

    public String getDepositBank() {
        return depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public String getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(String billingAddress) {
        this.billingAddress = billingAddress;
    }

    public String getTaxRegistrationAddr() {
        return taxRegistrationAddr;
    }

    public void setTaxRegistrationAddr(String taxRegistrationAddr) {
        this.taxRegistrationAddr = taxRegistrationAddr;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveMail() {
        return receiveMail;
    }

    public void setReceiveMail(String receiveMail) {
        this.receiveMail = receiveMail;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getBankAccountNum() {
        return bankAccountNum;
    }

    public void setBankAccountNum(String bankAccountNum) {
        this.bankAccountNum = bankAccountNum;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor. A new field must go at the
        // same position on both sides, and state inherited from Response is not written. A null
        // String is written as a null marker and read back as null.
        dest.writeString(invoiceHeader);
        dest.writeString(taxRegistrationNum);
        dest.writeString(taxRegistrationPhone);
        dest.writeString(depositBank);
        dest.writeString(billingAddress);
        dest.writeString(taxRegistrationAddr);
        dest.writeString(receiveName);
        dest.writeString(receiveMail);
        dest.writeString(receivePhone);
        // Written as an int between receivePhone and bankAccountNum, matching the readInt at the
        // same position in the constructor.
        dest.writeInt(defaultFlag);
        dest.writeString(bankAccountNum);
        dest.writeString(receiveAddress);
        dest.writeString(invoiceType);
    }
}
