/*
 * Records one search string per row as a greenDAO entity, tied to the loginName that entered it.
 */
package com.zennomex.baselibrary.greendao.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A search text a user entered.
 */
@Entity
public class InjaSearchHistory {
    /**
     * Autoincrement key. The two-argument constructor leaves it null, so the insert assigns one.
     */
    @Id(autoincrement = true)
    private Long id;

    private String historyStr;
    private String loginName;

    public InjaSearchHistory(Long id, String historyStr, String loginName) {
        this.id = id;
        this.historyStr = historyStr;
        this.loginName = loginName;
    }

    /**
     * Shorter form for new entries: it skips id, which therefore stays null until the row is
     * inserted and given a key.
     */
    public InjaSearchHistory(String historyStr, String loginName) {
        this.historyStr = historyStr;
        this.loginName = loginName;
    }

    public InjaSearchHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHistoryStr() {
        return this.historyStr;
    }

    public void setHistoryStr(String historyStr) {
        this.historyStr = historyStr;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
