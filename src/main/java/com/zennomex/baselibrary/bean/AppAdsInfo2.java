/*
 * Read-only ad entry with a title, redirect URL, style, an allSub string, a subList of strings and
 * an ad uuid. It has no setters, and getSubList returns the list itself.
 */
package com.zennomex.baselibrary.bean;

import java.util.List;

public class AppAdsInfo2 {
    private String title;
    private String redirectUrl;
    private String adStyle;
    private String allSub;
    private List<String> subList;
    private String adUuid;

    public String getTitle() {
        return title;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public String getAllSub() {
        return allSub;
    }

    public List<String> getSubList() {
        return subList;
    }

    public String getAdUuid() {
        return adUuid;
    }
}
