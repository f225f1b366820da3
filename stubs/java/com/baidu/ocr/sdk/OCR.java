// Stand-in for Baidu OCR (com.baidu.ocr.sdk), which no registry serves. There is no Baidu OCR service behind
// this build: obtaining a token and every recognition report OCRError SERVICE_NOT_AVAILABLE to
// the listener (on the calling thread).
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

public class OCR {

    private static OCR instance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    private static OCRError notAvailable() {
        return new OCRError(OCRError.SERVICE_NOT_AVAILABLE, "the OCR service is not available");
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        if (listener != null) {
            listener.onError(notAvailable());
        }
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        if (listener != null) {
            listener.onError(notAvailable());
        }
    }

    public void recognizePassport(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        if (listener != null) {
            listener.onError(notAvailable());
        }
    }

    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        if (listener != null) {
            listener.onError(notAvailable());
        }
    }

    public void release() {
    }
}
