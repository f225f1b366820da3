/*
 * Extends Response with a quick index, a country id and a country name. Only the index can be read
 * back through a getter here; the id and name have setters only.
 */
package com.zennomex.baselibrary.bean;

import com.zennomex.baselibrary.dto.Response;

public class Region extends Response {
    private String quickIndex;
    private String countryId;
    private String countryName;

    public String getQuickIndex() {
        return quickIndex;
    }

    public void setQuickIndex(String quickIndex) {
        this.quickIndex = quickIndex;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
