package com.zennomex.loginbaselibrary.bean;

/**
 * Answer of the JVerification token check: a result code and text, the echoed caller id and the
 * (encrypted) phone number.
 */
public class JPushPhoneBean {

    private long id;
    private String exID;
    private int code;
    private String content;
    private String phone;

    public long getId() {
        return id;
    }

    public String getExID() {
        return exID;
    }

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getPhone() {
        return phone;
    }
}
