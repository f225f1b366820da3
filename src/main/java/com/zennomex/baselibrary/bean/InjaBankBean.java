/*
 * A Response page of BankBean entries, each a bank code and a bank name, with an element count,
 * total pages and an empty flag. All fields are read-only.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;
import java.util.List;

public class InjaBankBean extends Response {
    private int numberOfElements;
    private int totalPages;
    private boolean empty;
    private List<InjaBankBean.BankBean> content;

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isEmpty() {
        return empty;
    }

    public List<InjaBankBean.BankBean> getContent() {
        return content;
    }

    /**
     * A single bank entry whose two string values are exposed only through getters.
     */
    public static class BankBean {
        private String bankCode;
        private String bankName;

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
