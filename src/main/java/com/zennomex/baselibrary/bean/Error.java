/*
 * Error details: a public message field, a code and an int errorTimes, the last two read through
 * getters.
 */
package com.zennomex.baselibrary.bean;

public class Error {
    public String message;
    private String code;
    private int errorTimes;

    public String getCode() {
        return code;
    }

    public int getErrorTimes() {
        return errorTimes;
    }
}
