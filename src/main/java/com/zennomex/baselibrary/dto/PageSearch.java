/*
 * Paging query with int page and size fields, which stay 0 unless set, plus an enter date, a group
 * id and a free param string. Only param can be read back; the other fields are write-only.
 */
package com.zennomex.baselibrary.dto;

public class PageSearch {
    private int size;
    private String enterDate;
    private String groupId;
    private int page;
    private String param;

    public void setSize(int size) {
        this.size = size;
    }

    public void setEnterDate(String enterDate) {
        this.enterDate = enterDate;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
