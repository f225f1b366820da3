/*
 * Paging request body holding a flow type, page size, page index and employee number.
 */
package com.zennomex.baselibrary.bean;

public class InjaTaskRequestBody {
    /**
     * Leaves the ints at zero and empNumber as an empty string rather than null.
     */
    public InjaTaskRequestBody() {
    }

    public InjaTaskRequestBody(int flowType, int pageSize, int pageIndex) {
        this.flowType = flowType;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    //审批类型
    private int flowType;
    //分页长度
    private int pageSize;
    //第几页
    private int pageIndex;
    //工号
    private String empNumber = "";
}
