/*
 * Holds one configuration entry as a code string and its value string, read only through two
 * getters.
 */
package com.zennomex.baselibrary.bean;

public class InjaConfigBean {
    private String configCode;
    private String configValue;

    public String getConfigCode() {
        return configCode;
    }

    public String getConfigValue() {
        return configValue;
    }
}
