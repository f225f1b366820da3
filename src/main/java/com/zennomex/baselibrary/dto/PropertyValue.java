/*
 * Write-only triple of key, property type and property value, all strings. Nothing here checks
 * that the type matches the value.
 */
package com.zennomex.baselibrary.dto;

public class PropertyValue {
    private String key;
    private String propertyType;
    private String propertyValue;

    public void setKey(String key) {
        this.key = key;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }
}
