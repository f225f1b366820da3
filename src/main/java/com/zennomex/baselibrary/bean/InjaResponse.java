/*
 * Reports a success flag and a message string, both read-only here.
 */
package com.zennomex.baselibrary.bean;

public class InjaResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
