/*
 * A Response page of AccountBankBean entries with an element count, total pages and an empty flag,
 * all read-only. isEmpty returns the stored flag and does not inspect content.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;
import java.util.List;

public class InjaAccountBankBean extends Response {
    private int numberOfElements;
    private int totalPages;
    private boolean empty;
    private List<AccountBankBean> content;

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isEmpty() {
        return empty;
    }

    public List<AccountBankBean> getContent() {
        return content;
    }
}
