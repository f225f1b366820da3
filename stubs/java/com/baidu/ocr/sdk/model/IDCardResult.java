// Stand-in for Baidu OCR (com.baidu.ocr.sdk), which no registry serves. The fields read from an ID card.
package com.baidu.ocr.sdk.model;

/**
 * Only four fields; the SDK's result also carries address, birthday, gender and ethnicity.
 */
public class IDCardResult extends OcrResponseResult {
    private Word name;
    private Word idNumber;
    private Word signDate;
    private Word expiryDate;

    public Word getName() {
        return name;
    }

    public void setName(Word name) {
        this.name = name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(Word idNumber) {
        this.idNumber = idNumber;
    }

    public Word getSignDate() {
        return signDate;
    }

    public void setSignDate(Word signDate) {
        this.signDate = signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Word expiryDate) {
        this.expiryDate = expiryDate;
    }
}
