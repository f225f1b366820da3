/*
 * A page of AccountBankBean items plus a separately kept totalElements count; nothing here checks
 * that count against the size of content.
 */
package com.zennomex.baselibrary.bean;

import java.util.List;

public class AccountBankRsp {
    private List<AccountBankBean> content;
    private int totalElements;

    public List<AccountBankBean> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
