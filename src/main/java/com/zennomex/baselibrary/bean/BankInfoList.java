/*
 * Holds a list of BankInfo entries and a total count, exposed only through getters.
 */
package com.zennomex.baselibrary.bean;

import java.util.List;

public class BankInfoList {
    private List<BankInfo> content;
    private int totalElements;

    public List<BankInfo> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
