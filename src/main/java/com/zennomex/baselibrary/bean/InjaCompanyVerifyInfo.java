/*
 * Pairs one step of company verification, identified by its int type and title, with its current
 * status and, optionally, a PayRequestCollectRsp payload.
 */
package com.zennomex.baselibrary.bean;

/** 公司认证进度信息数据类 */
public class InjaCompanyVerifyInfo {

    /** 认证状态类型：公司基础信息,营业执照,单位银行账户信息,委托付款协议,小微企业认证 */
    private int type;
    /** 标题 */
    private String title;
    /** 认证状态 */
    private InjaCompanyVerifyStatus status;
    /** 小微企业认证用的数据 */
    private PayRequestCollectRsp payRequestCollectRsp;

    /**
     * Leaves type at 0 and every other field null.
     */
    public InjaCompanyVerifyInfo() {
    }

    /**
     * Leaves status and payRequestCollectRsp null, so readers of getStatus must handle null.
     */
    public InjaCompanyVerifyInfo(int type, String title) {
        this.type = type;
        this.title = title;
    }

    /**
     * Leaves only payRequestCollectRsp null. It has to be set separately through its setter.
     */
    public InjaCompanyVerifyInfo(int type, String title, InjaCompanyVerifyStatus status) {
        this.type = type;
        this.title = title;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public InjaCompanyVerifyStatus getStatus() {
        return status;
    }

    public void setStatus(InjaCompanyVerifyStatus status) {
        this.status = status;
    }

    public PayRequestCollectRsp getPayRequestCollectRsp() {
        return payRequestCollectRsp;
    }

    public void setPayRequestCollectRsp(PayRequestCollectRsp payRequestCollectRsp) {
        this.payRequestCollectRsp = payRequestCollectRsp;
    }
}
