/*
 * Wraps one agreement text string, readable through a single getter.
 */
package com.zennomex.baselibrary.bean;

public class CancellationAgreement {
    private String agreement;

    public String getAgreement() {
        return agreement;
    }
}
