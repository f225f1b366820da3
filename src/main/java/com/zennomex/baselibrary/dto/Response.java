package com.zennomex.baselibrary.dto;

/**
 * The common part of every backend reply. A failed call answers with
 * {"failed": true, "code": "...", "message": "..."}; a successful one carries the fields of the
 * subclass and leaves failed false.
 */
public class Response {

    private boolean failed;
    private String code;
    private String message;

    public Response() {
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean getFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
