// Stand-in for Baidu OCR (com.baidu.ocr.sdk), which no registry serves. An OCR failure with its error code.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    /** The OCR service cannot be reached (here: it is not part of this build). */
    public static final int SERVICE_NOT_AVAILABLE = 283504;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
