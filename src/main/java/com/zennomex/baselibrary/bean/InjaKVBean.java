/*
 * Holds one key and value pair of strings, fixed at construction; the empty constructor leaves
 * both null.
 */
package com.zennomex.baselibrary.bean;

public class InjaKVBean {
    private String key;
    private String value;

    public InjaKVBean() {
    }

    public InjaKVBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
