/*
 * Holds one meaning string, read through getMeaning; nothing in this class sets it.
 */
package com.zennomex.baselibrary.bean;

public class LogOffReason {
    private String meaning;

    public String getMeaning() {
        return meaning;
    }
}
