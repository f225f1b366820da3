/*
 * Holds two code and name pairs, bankCode with bankName and code with name, readable only through
 * getters; no method here sets them.
 */
package com.zennomex.baselibrary.bean;

public class AccountBankBean {
    private String bankCode;
    private String bankName;
    private String code;
    private String name;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
