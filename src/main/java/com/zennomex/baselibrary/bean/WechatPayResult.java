/*
 * Pairs a code with a message, both fixed by the constructor. Only getters exist, so nothing here
 * changes them.
 */
package com.zennomex.baselibrary.bean;

public class WechatPayResult {
    private String code;
    private String msg;

    public WechatPayResult(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
