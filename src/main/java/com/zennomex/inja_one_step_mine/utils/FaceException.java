/*
 * Keeps the service's code and message as fields, while the exception message joins them; for
 * example, code -1 and message m give "error_code: -1, error_msg: m".
 */
package com.zennomex.inja_one_step_mine.utils;

/**
 * An error answer from the face service: its error_code and error_msg.
 */
public class FaceException extends Exception {

    private final int errorCode;
    private final String errorMessage;

    public FaceException(int errorCode, String errorMessage) {
        super("error_code: " + errorCode + ", error_msg: " + errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public FaceException(int errorCode, String errorMessage, Throwable cause) {
        super("error_code: " + errorCode + ", error_msg: " + errorMessage, cause);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The raw message, without the error_code prefix that getMessage() carries.
     */
    public String getErrorMessage() {
        return errorMessage;
    }
}
