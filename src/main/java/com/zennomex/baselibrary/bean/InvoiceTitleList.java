/*
 * Wraps a list of InvoiceTitle entries that can be read or replaced as a whole.
 */
package com.zennomex.baselibrary.bean;

import java.util.List;

public class InvoiceTitleList {
    private List<InvoiceTitle> content;

    public List<InvoiceTitle> getContent() {
        return content;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getContent.
     */
    public void setContent(List<InvoiceTitle> content) {
        this.content = content;
    }
}
