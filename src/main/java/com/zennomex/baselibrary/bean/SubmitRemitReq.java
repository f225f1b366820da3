/*
 * Holds the remittance details of a payment submission as six text fields plus a __dirty flag,
 * with a no-argument constructor for setting fields one by one and a full constructor that fills
 * them all at once.
 */
package com.zennomex.baselibrary.bean;

/**
 * 汇款信息
 */

public class SubmitRemitReq {


    /**
     * Both constructors start this as true, and only set__dirty changes it; no other member of the
     * class reads or writes it.
     */
    private boolean __dirty;

    private String remittanceAccountName;
    private String remittanceBank;
    private String remittanceAccount;
    private String bankAccountNum;
    private String payment;
    private String code;

    public SubmitRemitReq(){
        this.__dirty = true;
    }

    /**
     * Arguments are assigned in order, so swapping two adjacent String arguments at a call site
     * compiles but puts values in the wrong fields.
     */
    public SubmitRemitReq( String remittanceAccountName, String remittanceBank, String remittanceAccount, String bankAccountNum, String payment, String code) {
        this.__dirty = true;
        this.remittanceAccountName = remittanceAccountName;
        this.remittanceBank = remittanceBank;
        this.remittanceAccount = remittanceAccount;
        this.bankAccountNum = bankAccountNum;
        this.payment = payment;
        this.code = code;
    }

    public String getRemittanceAccountName() {
        return remittanceAccountName;
    }

    public void setRemittanceAccountName(String remittanceAccountName) {
        this.remittanceAccountName = remittanceAccountName;
    }

    public String getRemittanceBank() {
        return remittanceBank;
    }

    public void setRemittanceBank(String remittanceBank) {
        this.remittanceBank = remittanceBank;
    }

    public String getRemittanceAccount() {
        return remittanceAccount;
    }

    public void setRemittanceAccount(String remittanceAccount) {
        this.remittanceAccount = remittanceAccount;
    }

    public String getBankAccountNum() {
        return bankAccountNum;
    }

    public void setBankAccountNum(String bankAccountNum) {
        this.bankAccountNum = bankAccountNum;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Named is__dirty rather than get__dirty because the field is a primitive boolean, following
     * the JavaBeans getter convention.
     */
    public boolean is__dirty() {
        return __dirty;
    }

    public void set__dirty(boolean __dirty) {
        this.__dirty = __dirty;
    }
}
