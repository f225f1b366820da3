package com.zennomex.baselibrary.rxbus;

/**
 * Result of a WeChat payment (errCode 0 is success).
 */
public class WeixinPayEvent {
    private int errCode;
    private String errStr;

    public WeixinPayEvent(int errCode, String errStr) {
        this.errCode = errCode;
        this.errStr = errStr;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrStr() {
        return errStr;
    }
}
