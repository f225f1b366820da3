/*
 * Bundles a file path, a card side and a card type for a request. The fields have no getters, and
 * in this class only the three-argument constructor assigns them.
 */
package com.zennomex.baselibrary.bean;

public class InjaOcrRequest {
    private String filePath;
    private String cardSide;
    private String cardType;

    public InjaOcrRequest() {
    }

    public InjaOcrRequest(String filePath, String cardSide, String cardType) {
        this.filePath = filePath;
        this.cardSide = cardSide;
        this.cardType = cardType;
    }
}
