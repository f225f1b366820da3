/*
 * A string pair. The no-argument constructor leaves both key and value null.
 */
package com.zennomex.baselibrary.dto;

public class KeyValue {
    private String key;
    private String value;

    public KeyValue() {
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
