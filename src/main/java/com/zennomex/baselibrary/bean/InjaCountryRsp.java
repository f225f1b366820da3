/*
 * Carries a list of InjaCountry entries under content, read through one getter.
 */
package com.zennomex.baselibrary.bean;

import java.util.ArrayList;

public class InjaCountryRsp {
    private ArrayList<InjaCountry> content;

    public ArrayList<InjaCountry> getContent() {
        return content;
    }
}
