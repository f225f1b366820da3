/*
 * Read-only result of a phone validation step: a success flag, a message, a lastCheckKey and a
 * stringExtra. Nothing here assigns them.
 */
package com.zennomex.baselibrary.dto;

public class UpdatePhoneValidateInfo {
    private String lastCheckKey;
    private String stringExtra;
    private boolean success;
    private String message;

    public String getLastCheckKey() {
        return lastCheckKey;
    }

    public String getStringExtra() {
        return stringExtra;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
